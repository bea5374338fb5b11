// Stands in for Play services' renamed client base (BaseGmsClient): q() gives the connected service's proxy.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class a_2 {
    public final IBinder remote;
    private IInterface proxy;

    protected a_2(IBinder remote) {
        this.remote = remote;
    }

    protected abstract IInterface createProxy(IBinder remote);

    public synchronized IInterface q() {
        if (proxy == null) {
            proxy = createProxy(remote);
        }
        return proxy;
    }
}
