/*
 * Contact record that ORMLite stores in the contacts table, keyed by userId, and that also passes
 * between components as a Parcel. It can be built from a Profile, from a User or from parsed data.
 * process copies a nested user's id, name and avatar onto the contact.
 */
package com.cyvovel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyvovel.model.entity.profile.Profile;

import unnamed.AssetUtils;
import unnamed.ContactItem2;
import unnamed.Processor;

@DatabaseTable(tableName = "contacts")
public class Contact implements Processor, ContactItem2, Parcelable {

    public enum ContactType {
        CONTACT,
        BLOCKED
    }

    @DatabaseField(columnName = "name")
    public String name;
    /**
     * Not a database column, and getId returns userId rather than this field.
     */
    public String id;
    @DatabaseField(columnName = "_id", id = true)
    public String userId;
    @DatabaseField
    public String avatarUrl;
    /**
     * Stored as the enum ordinal, so reordering ContactType changes what stored rows mean.
     */
    @DatabaseField(columnName = "type", dataType = DataType.ENUM_INTEGER)
    public ContactType type;

    /**
     * Marked transient and never written to the table or the parcel.
     */
    public transient boolean selected;

    public User user;

    public Contact() {
    }

    public Contact(Profile profile) {
        this.name = profile.getName();
        // Only the Profile path sets type; the User constructor and setUser leave it as it is.
        this.type = ContactType.CONTACT;
        this.userId = profile.getId();
        this.avatarUrl = AssetUtils.userAvatarUrl(userId, profile.getFprint());
    }

    public Contact(User user) {
        this.userId = user.getId();
        this.name = user.getName();
        this.avatarUrl = user.userAvatar;
    }

    @Override
    public void process() {
        if (user != null) {
            user.process();
            setUser(user);
        }
    }

    public void setUser(User user) {
        // Sets only userId, name and avatarUrl; id and type are not touched.
        this.userId = user.getId();
        this.name = user.getName();
        this.avatarUrl = user.userAvatar;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSubtext() {
        return "";
    }

    @Override
    public int getType() {
        return 1010;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, userId, name and avatarUrl in that order, which the Parcel constructor reads
        // back. type, user and selected are not written, so they come back null or false.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avatarUrl);
    }

    protected Contact(Parcel in) {
        id = in.readString();
        userId = in.readString();
        name = in.readString();
        avatarUrl = in.readString();
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
