// Stands in for Play services' fused location client: the listeners registered by key.
package gmslocation;

import android.os.IBinder;

import gmsapi.ListenerKey;

import java.util.HashMap;

public class LocationServiceClient extends LocationClient {
    public final HashMap<ListenerKey, Object> listeners = new HashMap<>();

    public LocationServiceClient(IBinder remote) {
        super(remote);
    }

    // methodKey names the call for Play services' telemetry; it does not change the removal.
    public synchronized boolean removeListener(ListenerKey key, int methodKey) {
        return listeners.remove(key) != null;
    }
}
