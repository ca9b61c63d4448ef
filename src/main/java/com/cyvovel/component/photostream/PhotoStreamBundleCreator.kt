/*
 * Rebuilds a PhotoStreamBundle through its Parcel constructor and allocates null-filled arrays of
 * the requested size.
 */
package com.cyvovel.component.photostream

import android.os.Parcel
import android.os.Parcelable

class PhotoStreamBundleCreator internal constructor() : Parcelable.Creator<PhotoStreamBundle> {
    override fun createFromParcel(source: Parcel): PhotoStreamBundle {
        return PhotoStreamBundle(source)
    }

    override fun newArray(size: Int): Array<PhotoStreamBundle?> {
        return arrayOfNulls(size)
    }
}
