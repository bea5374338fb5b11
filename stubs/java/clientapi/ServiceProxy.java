// Stands in for a Play services service proxy (SMS retriever).
package clientapi;

import android.os.IBinder;

import binder.BaseProxy;

public class ServiceProxy extends BaseProxy {
    public ServiceProxy(IBinder remote) {
        super(remote, "clientapi.Service");
    }
}
