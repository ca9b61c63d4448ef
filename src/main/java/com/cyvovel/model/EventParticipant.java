/*
 * Participant record with HAL links that also travels between Android components as a Parcel.
 * process copies the avatar link into userAvatarUrl. writeToParcel and the Parcel constructor
 * write and read the same four fields in the same order, so they must change together; nothing
 * from HalBase is written here.
 */
package com.cyvovel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.model.links.HalBase;

import unnamed.Processor;

public class EventParticipant extends HalBase implements Processor, Parcelable {

    public static final Creator<EventParticipant> CREATOR = new Creator<EventParticipant>() {
        @Override
        public EventParticipant createFromParcel(Parcel in) {
            return new EventParticipant(in);
        }

        @Override
        public EventParticipant[] newArray(int size) {
            return new EventParticipant[size];
        }
    };

    public String id;
    public String name;
    public String userAvatarUrl;
    public boolean isContact;


    public EventParticipant(String id, String name, String userAvatarUrl, boolean isContact) {
        this.id = id;
        this.name = name;
        this.userAvatarUrl = userAvatarUrl;
        this.isContact = isContact;
    }

    @Override
    public void process() {
        // Overwrites any userAvatarUrl given to the constructor, so _links and its avatar must
        // already be set when this runs.
        userAvatarUrl = this._links.avatar.href;
    }

        protected EventParticipant(Parcel in) {
        id = in.readString();
        name = in.readString();
        userAvatarUrl = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isContact = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(userAvatarUrl);
        // Encodes the boolean as one byte because it is written here as 1 or 0 and read back by
        // comparing with 0.
        dest.writeByte((byte) (isContact ? 1 : 0));
    }
}
