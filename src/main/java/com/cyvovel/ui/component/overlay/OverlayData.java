/*
 * Parcelable holder for two immutable strings, a label and a detail. CREATOR delegates
 * reconstruction to OverlayDataCreator, which calls the parcel constructor.
 */
package com.cyvovel.ui.component.overlay;

import android.os.Parcel;
import android.os.Parcelable;

public class OverlayData implements Parcelable {
    public static final Parcelable.Creator<OverlayData> CREATOR = new OverlayDataCreator();
    public final String labelText;
    public final String detailText;

    public OverlayData(String labelText, String detailText) {
        this.labelText = labelText;
        this.detailText = detailText;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order written here, label then detail, must match the read order in the parcel
     * constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.labelText);
        parcel.writeString(this.detailText);
    }

    protected OverlayData(Parcel parcel) {
        this.labelText = parcel.readString();
        this.detailText = parcel.readString();
    }
}
