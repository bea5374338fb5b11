// Stands in for Play services' location service proxy.
package gmslocation;

import android.os.IBinder;

import binder.BaseProxy;

public class LocationServiceProxy extends BaseProxy {
    public LocationServiceProxy(IBinder remote) {
        super(remote, "gmslocation.LocationService");
    }
}
