/*
 * Parcelable pair of a photo url and a file name, built from an Attachment by fromAttachment or
 * read back from a Parcel.
 */
package com.cyvovel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.application.HostConfig;

public class ChatPhoto implements Parcelable {
    private String url;
    private String name;

    public ChatPhoto() {
    }

    /**
     * Reads url and then name, the order writeToParcel writes them, so a change on one side needs
     * the same change on the other.
     */
    protected ChatPhoto(Parcel in) {
        url = in.readString();
        name = in.readString();
    }

    public static final Creator<ChatPhoto> CREATOR = new Creator<ChatPhoto>() {
        @Override
        public ChatPhoto createFromParcel(Parcel in) {
            return new ChatPhoto(in);
        }

        @Override
        public ChatPhoto[] newArray(int size) {
            return new ChatPhoto[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public static ChatPhoto fromAttachment(Attachment attachment) {
        ChatPhoto chatPhoto = new ChatPhoto();
        chatPhoto.name = attachment.fileName;
        // Concatenates HostConfig.getSchemeHost() and the attachment's self link as %s renders it,
        // with no separator added between them.
        chatPhoto.url = String.format("%s%s", HostConfig.getSchemeHost(), attachment._links.self);
        return chatPhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
    }
}
