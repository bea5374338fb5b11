// Stands in for a Play services client (SMS retriever) connected to a binder.
package clientapi;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.a_2;

public class ServiceClient extends a_2 {
    public ServiceClient(IBinder remote) {
        super(remote);
    }

    @Override
    protected IInterface createProxy(IBinder remote) {
        return new ServiceProxy(remote);
    }
}
