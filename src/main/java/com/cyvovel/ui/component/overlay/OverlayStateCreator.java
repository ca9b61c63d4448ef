/*
 * Backs OverlayState.CREATOR: rebuilds a state through its Parcel constructor and allocates arrays
 * of the requested length.
 */
package com.cyvovel.ui.component.overlay;

import android.os.Parcel;
import android.os.Parcelable;

final class OverlayStateCreator implements Parcelable.Creator<OverlayState> {

    @Override
    public OverlayState createFromParcel(Parcel parcel) {
        return new OverlayState(parcel);
    }

    @Override
    public OverlayState[] newArray(int i) {
        return new OverlayState[i];
    }
}
