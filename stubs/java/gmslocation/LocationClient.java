// Stands in for Play services' location client connected to a binder.
package gmslocation;

import android.os.IBinder;
import android.os.IInterface;

import clientapi.BaseGmsClient;

public class LocationClient extends BaseGmsClient {
    public LocationClient(IBinder remote) {
        super(remote);
    }

    @Override
    protected IInterface createProxy(IBinder remote) {
        return new LocationServiceProxy(remote);
    }
}
