// Stands in for Play services' parcel helper.
package gmslocation;

import android.os.Parcel;
import android.os.Parcelable;

import binder.Codec;

public final class ParcelHelper {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(Codec.marker);
            value.writeToParcel(parcel, 0);
        }
    }
}
