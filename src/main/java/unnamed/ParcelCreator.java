/*
 * Parcelable creator that rebuilds a ParcelableEntry through its Parcel constructor and makes
 * arrays of the requested size whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator<ParcelableEntry> {
    @Override
    public ParcelableEntry createFromParcel(Parcel parcel) {
        return new ParcelableEntry(parcel);
    }

    @Override
    public ParcelableEntry[] newArray(int size) {
        return new ParcelableEntry[size];
    }
}
