/*
 * Parcelable creator for CapturedMedia, rebuilding each instance through its protected Parcel
 * constructor.
 */
package com.cyvovel.ui.camera;

import android.os.Parcel;
import android.os.Parcelable;

final class CapturedMediaCreator implements Parcelable.Creator<CapturedMedia> {
    @Override
    public CapturedMedia createFromParcel(Parcel in) {
        return new CapturedMedia(in);
    }

    @Override
    public CapturedMedia[] newArray(int size) {
        return new CapturedMedia[size];
    }
}
