/*
 * Audio entry for the picker that adds a length string. Entries built from a stored Document also
 * get the document and post ids, are marked remote and take the document URL as their path.
 */
package com.cyvovel.model.entity.mediaPicker.entries;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.sqlite.model.Document;

public class AudioEntry extends AbstractMedia {

    private String length;
    public String documentId;
    public String postItemId;

    public AudioEntry() {
    }

    public AudioEntry(String path, String length) {
        this.length = length;
        // setPath rejects a null or empty path with IllegalArgumentException.
        setPath(path);
    }

    @Override
    public MediaType getType() {
        return MediaType.AUDIO;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLength() {
        return length;
    }

    public AudioEntry(Document document) {
        this.isLocal = false;

        this.postItemId = document.postId();
        this.documentId = document.id();
        this.length = document.duration();
        setPath(document.url());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id, path, length and postItemId in the order the Parcel constructor reads
        // them. documentId and isLocal are not written, so an entry read back has a null
        // documentId and isLocal true.
        dest.writeLong(this.getId());
        dest.writeString(this.getFilePath());
        dest.writeString(this.length);
        dest.writeString(this.postItemId);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioEntry)) return false;

        AudioEntry entry = (AudioEntry) o;
        // Compares path and length and accepts only an AudioEntry. The inherited path-based
        // hashCode still agrees, because equal entries share a path.
        return TextUtils.equals(getFilePath(), entry.getFilePath()) && TextUtils.equals(length, entry.length);
    }

    private AudioEntry(Parcel in) {
        this.setId(in.readLong());
        this.setPath(in.readString());
        this.setLength(in.readString());
        this.postItemId = in.readString();
    }

    public static final Parcelable.Creator<AudioEntry> CREATOR = new Parcelable.Creator<AudioEntry>() {
        public AudioEntry createFromParcel(Parcel source) {
            return new AudioEntry(source);
        }

        public AudioEntry[] newArray(int size) {
            return new AudioEntry[size];
        }
    };
}
