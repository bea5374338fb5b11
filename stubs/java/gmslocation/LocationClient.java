// Stands in for Play services' location client connected to a binder.
package gmslocation;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.a_2;

public class LocationClient extends a_2 {
    public LocationClient(IBinder remote) {
        super(remote);
    }

    @Override
    protected IInterface createProxy(IBinder remote) {
        return new LocationServiceProxy(remote);
    }
}
