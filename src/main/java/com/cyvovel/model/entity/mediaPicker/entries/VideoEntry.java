/*
 * Video entry for the picker; it adds no fields, and only its type and parcel format differ from
 * the base.
 */
package com.cyvovel.model.entity.mediaPicker.entries;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.model.entity.mediaPicker.MediaType;

public class VideoEntry extends AbstractMedia implements Parcelable {
    public VideoEntry() {
    }

    public VideoEntry(String path) {
        this.setPath(path);
    }

    @Override
    public MediaType getType() {
        return MediaType.VIDEO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id and path cross the parcel; the MIME type, date, edit session and expiry time
        // come back at their defaults, and a read-back entry reports isLocal true.
        dest.writeLong(getId());
        dest.writeString(getFilePath());
    }

    private VideoEntry(Parcel in) {
        this.setId(in.readLong());
        this.setPath(in.readString());
    }

    public static final Parcelable.Creator<VideoEntry> CREATOR = new Parcelable.Creator<VideoEntry>() {
        @Override
        public VideoEntry createFromParcel(Parcel source) {
            return new VideoEntry(source);
        }

        @Override
        public VideoEntry[] newArray(int size) {
            return new VideoEntry[size];
        }
    };
}
