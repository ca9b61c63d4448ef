package com.cyvovel.ui.component.filters;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The overlay canvas an edit was made on: screen orientation and size in pixels. Overlays saved on
 * one orientation are rescaled when the editor reopens on the other.
 */
public class FilterParcel implements Parcelable {
  public static final Parcelable.Creator<FilterParcel> CREATOR = new FilterParcelCreator();

  public final int orientation;
  public final int width;
  public final int height;

  public FilterParcel(int orientation, int width, int height) {
    this.orientation = orientation;
    this.width = width;
    this.height = height;
  }

  FilterParcel(Parcel in) {
    this(in.readInt(), in.readInt(), in.readInt());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(orientation);
    dest.writeInt(width);
    dest.writeInt(height);
  }
}
