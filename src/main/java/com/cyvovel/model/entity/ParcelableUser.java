package com.cyvovel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.sqlite.model.ChatThreadParticipant;

import java.util.ArrayList;

import unnamed.ChatParticipant;

/**
 * User summary carried between Android components in a Parcel, with static helpers that convert
 * from ChatThreadParticipant rows and to NetworkUser objects. Fields are written and read in one
 * fixed order.
 */
public class ParcelableUser implements Parcelable {
    public String userId;
    public String name;
    public String avatar;
    public boolean isContact;

    public ParcelableUser(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public ParcelableUser(String userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    public ParcelableUser(String userId, String name, String avatar, boolean isContact) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.isContact = isContact;
    }

    /**
     * The isContact flag is not carried over, so every result has false; each element is read
     * through the ChatParticipant interface.
     */
    public static ArrayList<ParcelableUser> fromChatThreadParticipants(ArrayList<ChatThreadParticipant> participants) {
        ArrayList<ParcelableUser> parcelableUsers = new ArrayList<>();
        for (ChatParticipant participant : participants) {
            parcelableUsers.add(new ParcelableUser(participant.id(), participant.name(), participant.avatar()));
        }
        return parcelableUsers;
    }

    /**
     * isContact is dropped, and each resulting NetworkUser keeps the default OFFLINE status until
     * its status is set elsewhere.
     */
    public static ArrayList<NetworkUser> toChatThreadParticipants(ArrayList<ParcelableUser> parcelableUsers) {
        ArrayList<NetworkUser>  participants = new ArrayList<>();
        for (ParcelableUser parcelableUser : parcelableUsers) {
            participants.add(new NetworkUser(parcelableUser.userId, parcelableUser.name, parcelableUser.avatar));
        }
        return participants;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of userId, name, avatar and then the flag as byte 1 or 0 must match the read
     * order in the Parcel constructor, or the fields would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeByte(this.isContact ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel, and any nonzero byte counts as true.
     */
    protected ParcelableUser(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.isContact = in.readByte() != 0;
    }

    /**
     * Parcelable requires a static CREATOR to rebuild instances and to create typed arrays.
     */
    public static final Creator<ParcelableUser> CREATOR = new Creator<ParcelableUser>() {
        @Override
        public ParcelableUser createFromParcel(Parcel source) {
            return new ParcelableUser(source);
        }

        @Override
        public ParcelableUser[] newArray(int size) {
            return new ParcelableUser[size];
        }
    };
}
