// Stands in for Play services' listener holder: the key of the held listener, null once cleared.
package gmsapi;

public class ListenerRef {
    public volatile ListenerKey key;

    public ListenerRef(ListenerKey key) {
        this.key = key;
    }
}
