// Stands in for Play services' parcel codec: the marker written before a present parcelable.
package binder;

public final class Codec {
    public static final int marker = 1;
}
