// Stands in for a Play services client (SMS retriever) connected to a binder.
package clientapi;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceClient extends BaseGmsClient {
    public ServiceClient(IBinder remote) {
        super(remote);
    }

    @Override
    protected IInterface createProxy(IBinder remote) {
        return new ServiceProxy(remote);
    }
}
