/*
 * Holds one poll option's position, text, optional local image path and image size, and parcels
 * them field by field.
 */
package com.cyvovel.model.entity

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

data class NewPollOption(var position: Int, var text: String = "", var imagePath: String? = null, var imageSize: Point? = null): Parcelable {
    /**
     * Must read in the same order writeToParcel writes. Text is required to be non-null, while
     * imagePath and imageSize may come back null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString(),
            source.readParcelable<Point>(Point::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(position)
        writeString(text)
        writeString(imagePath)
        writeParcelable(imageSize, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewPollOption> = object : Parcelable.Creator<NewPollOption> {
            override fun createFromParcel(source: Parcel): NewPollOption = NewPollOption(source)
            override fun newArray(size: Int): Array<NewPollOption?> = arrayOfNulls(size)
        }
    }
}
