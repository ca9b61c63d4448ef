/*
 * Parcelable creator that rebuilds a FilterParcel through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package com.cyvovel.ui.component.filters;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterParcelCreator implements Parcelable.Creator<FilterParcel> {
  @Override
  public FilterParcel createFromParcel(Parcel parcel) {
    return new FilterParcel(parcel);
  }

  @Override
  public FilterParcel[] newArray(int size) {
    return new FilterParcel[size];
  }
}
