/*
 * Carries a camera capture between screens as a Parcelable: the inherited fields come first, then
 * the pixel size, the edit session, the video flag and the disappearing flag. The edit session
 * itself is not written into the parcel. Only a string key from TransientObjectStore is written,
 * and reading takes the object back by that key.
 */
package com.cyvovel.ui.camera;

import android.os.Parcel;

import com.cyvovel.model.type.ContentFeature;
import com.cyvovel.ui.component.filters.FilterInfo;

import java.io.File;

import unnamed.TransientObjectStore;

/**
 * What CameraActivity returns under "cameraItem": the capture plus its size, its edit session
 * and whether it is a video.
 */
public class CameraItem extends CapturedMedia {

    public static final Creator<CameraItem> CREATOR = new Creator<CameraItem>() {
        @Override
        public CameraItem createFromParcel(Parcel in) {
            return new CameraItem(in);
        }

        @Override
        public CameraItem[] newArray(int size) {
            return new CameraItem[size];
        }
    };

    public int width;
    public int height;
    public FilterInfo editSession;
    public boolean video;
    public boolean disappearing;

    public CameraItem() {
    }

    /**
     * Reads must match writeToParcel field for field: super first, then two ints, the key string
     * and two flag bytes. A change to one side needs the same change on the other.
     */
    protected CameraItem(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        editSession = (FilterInfo) TransientObjectStore.take(in.readString());
        video = in.readByte() != 0;
        disappearing = in.readByte() != 0;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isImage() {
        return !video;
    }

    /**
     * The captured file; null when nothing was captured.
     */
    public File getResult() {
        return file;
    }

    public File getMedia() {
        return file;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(TransientObjectStore.put(editSession));
        parcel.writeByte((byte) (video ? 1 : 0));
        parcel.writeByte((byte) (disappearing ? 1 : 0));
    }
}
