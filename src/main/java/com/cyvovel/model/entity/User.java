/*
 * Holds a user as parsed from a HAL response. process() copies the avatar link's href and nsfw
 * flag into plain fields and maps accessRestriction to accessType. The getters choose between
 * alternate fields and fall back when the preferred one is empty, and the setters return this for
 * chaining.
 */
package com.cyvovel.model.entity;

import android.text.TextUtils;

import com.cyvovel.model.links.HalBase;
import com.cyvovel.model.links.HalModel;

import java.io.Serializable;

import unnamed.Processor;

public class User extends HalBase implements Processor, Serializable {

    public String accessRestriction;
    public UserAccessType accessType;
    public String descriptionPlain;

    private String fingerprint;
    private String fprint;

    private String id;

    private String firstName;
    private String name;
    public String userAvatar;
    public boolean isUserAvatarNSFW;
    public String userCover;

    public boolean registered;
    public long registeredAt;

    private String userId;
    public boolean verified;
    private String lastName;

    public InvitedByUser invitedBy;
    public long invitedOn;

    public String getFirstName() {
        // An empty or null firstName falls back to the full name from getName.
        if (TextUtils.isEmpty(firstName)) {
            return getName();
        }
        return firstName;
    }

    public User setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getFprint() {
        // Prefers fprint and falls back to fingerprint when fprint is null or empty.
        if (!TextUtils.isEmpty(fprint)) {
            return fprint;
        }
        return fingerprint;
    }

    public String getId() {
        // Prefers id unless it is null or empty, otherwise returns userId.
        return (id != null && !id.isEmpty()) ? id : userId;
    }

    public String getName() {
        // With name empty, firstName "First" and lastName "Last" give "First Last"; a null part is
        // formatted as the text "null".
        return !TextUtils.isEmpty(name) ? name : String.format("%s %s", firstName, lastName);
    }

    public User setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public void process() {
        HalModel avatar = _links.avatar;
        userAvatar = avatar.href;
        isUserAvatarNSFW = avatar.nsfw;
        accessType = UserAccessType.from(accessRestriction);
    }

    public User setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public User setAvatar(String avatarUrl) {
        this.userAvatar = avatarUrl;
        return this;
    }
}
