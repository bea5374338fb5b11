// Stands in for Play services' location-settings result callback: the service's reply completes the task with its status code.
package gmslocation;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import gmstasks.CompletionSource;

public class SettingsResultBinder extends Binder {
    public final CompletionSource source;

    public SettingsResultBinder(CompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // No interface token is checked before the status, unlike Play services' binder callbacks.
        source.task.trySetResult(data.readInt());
        return true;
    }
}
