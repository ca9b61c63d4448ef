/*
 * Holds one overlay item's position, rotation, scale, line count, text, hint, tag and lock flag,
 * and writes and reads them through a Parcel.
 */
package com.cyvovel.ui.component.overlay;

import android.os.Parcel;
import android.os.Parcelable;

public class OverlayState implements Parcelable {
    public float rotation;
    public float scale;
    public float x;
    public float y;
    public int lines;
    public String text;
    public String hint;
    public String tag;
    public boolean locked;

    public OverlayState() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in a fixed order that the Parcel constructor reads back identically;
        // changing one side alone shifts every later field.
        parcel.writeFloat(this.rotation);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
        parcel.writeInt(this.lines);
        parcel.writeString(this.text);
        parcel.writeString(this.hint);
        parcel.writeString(this.tag);
        // locked travels as a byte, 1 or 0; any nonzero byte reads back as true.
        parcel.writeByte((byte) (locked ? 1 : 0));
    }

    public static final Creator<OverlayState> CREATOR = new OverlayStateCreator();

    protected OverlayState(Parcel parcel) {
        this.rotation = parcel.readFloat();
        this.scale = parcel.readFloat();
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
        this.lines = parcel.readInt();
        this.text = parcel.readString();
        this.hint = parcel.readString();
        this.tag = parcel.readString();
        this.locked = parcel.readByte() != 0;
    }
}
