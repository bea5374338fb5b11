// Stands in for a request-running callback interface of an outside library.
package actions;

public interface RequestAction {
    void runRequest();
}
