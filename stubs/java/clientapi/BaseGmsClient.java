// Stands in for Play services' client base (BaseGmsClient): getService() gives the connected service's proxy.
package clientapi;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseGmsClient {
    public final IBinder remote;
    private IInterface proxy;

    protected BaseGmsClient(IBinder remote) {
        this.remote = remote;
    }

    protected abstract IInterface createProxy(IBinder remote);

    /**
     * Never checks the connection; Play services' version throws when not connected.
     */
    public synchronized IInterface getService() {
        if (proxy == null) {
            proxy = createProxy(remote);
        }
        return proxy;
    }
}
