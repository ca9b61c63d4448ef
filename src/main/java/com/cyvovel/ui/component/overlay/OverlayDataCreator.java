/*
 * Parcelable creator that rebuilds OverlayData from a parcel and allocates typed arrays of the
 * requested size.
 */
package com.cyvovel.ui.component.overlay;

import android.os.Parcel;
import android.os.Parcelable;

final class OverlayDataCreator implements Parcelable.Creator<OverlayData> {
    public OverlayData createFromParcel(Parcel parcel) {
        return new OverlayData(parcel);
    }

    public OverlayData[] newArray(int size) {
        return new OverlayData[size];
    }
}
