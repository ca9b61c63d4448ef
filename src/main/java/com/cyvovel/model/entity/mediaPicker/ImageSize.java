/*
 * Immutable width and height of an image, normalised for EXIF rotation when built. It yields a
 * width-to-height ratio and travels as Parcelable or Serializable.
 */
package com.cyvovel.model.entity.mediaPicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageSize implements Parcelable, Serializable {

    public final int width;
    public final int height;

    public ImageSize(int width, int height, int exif) {
        // A rotation of 90 or 270 swaps the sides, so (4000, 3000, 90) stores width 3000 and
        // height 4000; any other value, 0 included, keeps them.
        if (exif != 90 && exif != 270) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }

    public float getAspectRatio() {
        // Falls back to 1.0 when either side is 0, so the division never runs on an unset size;
        // 3000 by 4000 gives 0.75.
        return this.width != 0 && this.height != 0 ? (float) this.width / (float) this.height : 1.0F;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Reads the stored sides directly and skips the rotation check, because they were already
     * normalised when written.
     */
    private ImageSize(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<ImageSize> CREATOR = new Parcelable.Creator<ImageSize>() {
        public ImageSize createFromParcel(Parcel source) {
            return new ImageSize(source);
        }

        public ImageSize[] newArray(int size) {
            return new ImageSize[size];
        }
    };
}
