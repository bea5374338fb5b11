// Stands in for emoji2's init callback, run once loading is done.
package callbacks;

public interface ReadyCallback {
    void onReady();
}
