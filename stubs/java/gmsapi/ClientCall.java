// Stands in for Play services' remote call (client, task source).
package gmsapi;

public interface ClientCall {
    void accept(Object client, Object source);
}
