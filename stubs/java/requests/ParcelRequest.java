// Stands in for a Play services request (SMS retriever start) sent in a parcel.
package requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no CREATOR field, so it can be written to a parcel but not read back.
 */
public class ParcelRequest implements Parcelable {
    public final String packageName;
    public final int apiVersion;

    public ParcelRequest(String packageName, int apiVersion) {
        this.packageName = packageName;
        this.apiVersion = apiVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeInt(apiVersion);
    }
}
