/*
 * Image entry for the picker, adding an ImageSize, a gallery path, a remote media id and an image
 * URL. Unlike the other entries, its parcel carries most of the base state, including the MIME
 * type, local flag, expiry time and edit session.
 */
package com.cyvovel.model.entity.mediaPicker.entries;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.model.entity.mediaPicker.ImageSize;
import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.sqlite.model.PostMedia;
import com.cyvovel.ui.component.filters.FilterInfo;

import unnamed.TransientObjectStore;

public class ImageEntry extends AbstractMedia implements Parcelable {

    private String galleryFilePath;
    public String mediaId;
    private String imageUrl;
    private ImageSize size;

    public ImageEntry() {
    }

    public ImageEntry(String path) {
        setPath(path);
    }

    @Override
    public MediaType getType() {
        return MediaType.IMAGE;
    }

    @Override
    public ImageSize getSize() {
        return this.size;
    }

    @Override
    public void setSize(ImageSize size) {
        this.size = size;
    }

    public void setGalleryFilePath(String galleryFilePath) {
        this.galleryFilePath = galleryFilePath;
    }

    public String getGalleryFilePath() {
        return this.galleryFilePath;
    }

    public ImageEntry(PostMedia media) {
        // Passes rotation 0, so the width and height from PostMedia are stored as given.
        this.size = new ImageSize(media.imageWidth(), media.imageHeight(), 0);
        this.isLocal = false;

        this.mediaId = media.mediaId();
        this.imageUrl = media.imageUrl();
        // The image URL becomes the path, and setPath throws if the URL is null or empty.
        setPath(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getFilePath());
        dest.writeString(getMimeType());
        dest.writeString(galleryFilePath);
        dest.writeString(imageUrl);
        dest.writeString(mediaId);
        // A byte stands in for the boolean, and any nonzero byte reads back as true.
        dest.writeByte(isLocal ? (byte) 1 : 0);
        // The edit session object is not flattened: TransientObjectStore.put yields a string that
        // is written, and the reader passes that string to TransientObjectStore.take to get the
        // object back.
        dest.writeString(TransientObjectStore.put(getEditSession()));
        dest.writeLong(getExpireTime());
        dest.writeParcelable(this.size, flags);
    }

    private ImageEntry(Parcel in) {
        // Reads must follow writeToParcel exactly, taking the same ten values in the same order.
        setId(in.readLong());
        setPath(in.readString());
        setMimeType(in.readString());
        setGalleryFilePath(in.readString());
        imageUrl = in.readString();
        mediaId = in.readString();
        isLocal = in.readByte() != 0;
        setEditSession((FilterInfo) TransientObjectStore.take(in.readString()));
        setExpireTime(in.readLong());
        // readParcelable needs ImageSize's class loader to rebuild the size, and the private
        // ImageSize constructor skips the rotation swap.
        this.setSize((ImageSize) in.readParcelable(ImageSize.class.getClassLoader()));
    }

    public static final Parcelable.Creator<ImageEntry> CREATOR = new Parcelable.Creator<ImageEntry>() {
        @Override
        public ImageEntry createFromParcel(Parcel source) {
            return new ImageEntry(source);
        }

        @Override
        public ImageEntry[] newArray(int size) {
            return new ImageEntry[size];
        }
    };
}
