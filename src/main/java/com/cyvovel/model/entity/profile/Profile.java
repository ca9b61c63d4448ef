/*
 * Represents a user or group profile, flattening the nested "profile" object into top-level fields
 * and deciding whether an about section exists. process must run after deserialization: it copies
 * the nested data, lets the group description override the plain description, processes the
 * favorite group, derives the reminder flags and finally runs the User processing. hasAboutProfile
 * reads those flattened fields, so calling it before process sees only top-level values. The two
 * extra constructors build a profile from a cached Profile or from the signed-in user's info.
 */
package com.cyvovel.model.entity.profile;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvovel.model.entity.FeedFilter;
import com.cyvovel.model.entity.GroupDescription;
import com.cyvovel.model.entity.GroupQuestionItem;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.User;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.UserStatus;
import com.cyvovel.model.entity.session.UserInfoCache;

import java.io.Serializable;

import unnamed.Processor;

/**
 * Entity used to define profile
 */
public class Profile extends User implements Processor, Serializable {

    /**
     * Gson fills this from the JSON key "profile"; process copies its values into this object's
     * fields.
     */
    @SerializedName("profile")
    public PublicProfileData publicProfileData;

    public boolean hasSpecialProfile;

    public boolean canChat;
    public boolean isContact;
    public boolean isInvited;
    public boolean userAllowsToBeInvited;
    public boolean canBeInvited;
    public boolean canSeeContacts;
    public boolean groupProfile;
    /**
     * Mapped from the JSON key "status" as a plain string, separate from userStatus, which comes
     * from the nested profile.
     */
    @SerializedName("status")
    public String onlineStatus;
    public boolean deactivated;

    public int contactsCount;

    public String currentCity;
    public String job;
    public String company;
    public String college;
    public String highSchool;
    public String relationshipStatus;
    public String interests;
    public String contactInvitationToConfirm;
    public String contactInvitationToRemind;
    public String groupRole;
    public String email;
    public String phone;

    /**
     * Read only in process, which turns its two flags into canRemindUser and isRemindDelayExpired.
     */
    private ContactInvitationReminder contactInvitationReminder;

    public GroupDescription groupDescription;

    public String nameHighlighted;

    public FeedFilter feedFilter = new FeedFilter();

    public GroupSearchData favoritePublicGroup;

    public UserStatus userStatus;
    /**
     * Transient, so Java serialization and Gson's defaults skip it; process recomputes it.
     */
    public transient boolean canRemindUser;
    public transient boolean isRemindDelayExpired;
    public String description;

    @SuppressWarnings("unused")
    public Profile() {
    }

    /**
     * Whenever the nested profile is present, each top-level personal field is overwritten, even
     * with null; without it no field is touched.
     */
    private void processProfileData() {
        if (this.publicProfileData == null) {
            return;
        }

        // The nested object computes its own descriptionPlain before that value is copied below.
        publicProfileData.process();

        currentCity = publicProfileData.currentCity;
        job = publicProfileData.job;
        email = publicProfileData.email;
        phone = publicProfileData.phone;
        company = publicProfileData.company;
        college = publicProfileData.college;
        highSchool = publicProfileData.highSchool;
        relationshipStatus = publicProfileData.relationshipStatus;
        interests = publicProfileData.interests;
        hasSpecialProfile = publicProfileData.hasSpecialProfile;
        descriptionPlain = publicProfileData.descriptionPlain;
        favoritePublicGroup = publicProfileData.favoritePublicGroup;
        // A missing status becomes an empty UserStatus, so later reads need no null check.
        userStatus = publicProfileData.status == null ? new UserStatus() : publicProfileData.status;
        // A group description sent at top level takes precedence over the nested one.
        if (this.groupDescription == null) {
            this.groupDescription = publicProfileData.groupDescription;
        }
    }

    /**
     * Checks whether contact profile has about section
     *
     * @return true if profile has about section visible
     */
    public boolean hasAboutProfile() {
        // Three cases: a group profile seen by someone else, the viewer's own group profile, and
        // any personal profile.
        if (this.groupProfile && !isCurrentUserProfile()) {
            if (this.groupDescription == null) {
                return false;
            }
            if (!TextUtils.isEmpty(this.groupDescription.textPlain)) {
                return true;
            }

            // With no plain text, one non-empty answer is enough to show the section.
            for (GroupQuestionItem groupQuestionItem : this.groupDescription.answers) {
                if (!TextUtils.isEmpty(groupQuestionItem.answer)) {
                    return true;
                }
            }

            return false;
        } else if (this.groupProfile && isCurrentUserProfile()) {
            // The owner of a group profile always gets the section, even when it is empty.
            return true;
        }

        // True when any field is non-empty; e.g. a profile with only job set returns true, while
        // all-empty fields with a status that has no entries return false.
        return !(TextUtils.isEmpty(descriptionPlain)
                && TextUtils.isEmpty(currentCity)
                && TextUtils.isEmpty(job)
                && TextUtils.isEmpty(company)
                && TextUtils.isEmpty(college)
                && TextUtils.isEmpty(highSchool)
                && TextUtils.isEmpty(relationshipStatus)
                && TextUtils.isEmpty(interests)
                && TextUtils.isEmpty(email)
                && TextUtils.isEmpty(phone)
                && favoritePublicGroup == null
                && (userStatus == null
                || TextUtils.isEmpty(userStatus.listening)
                && TextUtils.isEmpty(userStatus.watching)
                && TextUtils.isEmpty(userStatus.eating)
                && TextUtils.isEmpty(userStatus.drinking)
                && TextUtils.isEmpty(userStatus.reading)
                && TextUtils.isEmpty(userStatus.quoting)));
    }

    /**
     * Defines whether profile is of current user
     *
     * @return true if profile is of current user
     */
    public boolean isCurrentUserProfile() {
        // Compares the cached signed-in user id with this profile's id.
        return TextUtils.equals(UserInfoCache.getUserInfo().id, getId());
    }

    @Override
    public void process() {
        // Runs first so that the group-description check below can override the description copied
        // from the nested data.
        processProfileData();
        if (groupDescription != null) {
            descriptionPlain = groupDescription.textPlain;
        }

        if (favoritePublicGroup != null) {
            favoritePublicGroup.process();
        }

        // Without a reminder object both flags keep their previous values.
        if (contactInvitationReminder != null) {
            canRemindUser = contactInvitationReminder.remindSubscr;
            isRemindDelayExpired = contactInvitationReminder.canRemind;
        }
        // Parent processing runs last, after this class has filled its own fields.
        super.process();
    }

    // contact invitation reminder bean
    private class ContactInvitationReminder implements Serializable {
        public boolean remindSubscr;
        public boolean canRemind;
    }

    /**
     * Copies fields one by one from a cached profile; object fields such as feedFilter,
     * groupDescription and publicProfileData are shared with the source, not duplicated.
     */
    public Profile(Profile cachedProfile) {
        hasSpecialProfile = cachedProfile.hasSpecialProfile;
        canChat = cachedProfile.canChat;
        isContact = cachedProfile.isContact;
        isInvited = cachedProfile.isInvited;
        userAllowsToBeInvited = cachedProfile.userAllowsToBeInvited;
        canBeInvited = cachedProfile.canBeInvited;
        canSeeContacts = cachedProfile.canSeeContacts;
        groupProfile = cachedProfile.groupProfile;
        deactivated = cachedProfile.deactivated;
        contactsCount = cachedProfile.contactsCount;
        currentCity = cachedProfile.currentCity;
        job = cachedProfile.job;
        company = cachedProfile.company;
        college = cachedProfile.college;
        highSchool = cachedProfile.highSchool;
        relationshipStatus = cachedProfile.relationshipStatus;
        interests = cachedProfile.interests;
        contactInvitationToConfirm = cachedProfile.contactInvitationToConfirm;
        contactInvitationToRemind = cachedProfile.contactInvitationToRemind;
        groupRole = cachedProfile.groupRole;
        email = cachedProfile.email;
        phone = cachedProfile.phone;
        contactInvitationReminder = cachedProfile.contactInvitationReminder;
        groupDescription = cachedProfile.groupDescription;
        feedFilter = cachedProfile.feedFilter;
        favoritePublicGroup = cachedProfile.favoritePublicGroup;
        userStatus = cachedProfile.userStatus;
        canRemindUser = cachedProfile.canRemindUser;
        isRemindDelayExpired = cachedProfile.isRemindDelayExpired;
        publicProfileData = cachedProfile.publicProfileData;
        onlineStatus = cachedProfile.onlineStatus;
        userAvatar = cachedProfile.userAvatar;
        userCover = cachedProfile.userCover;
        verified = cachedProfile.verified;
        descriptionPlain = cachedProfile.descriptionPlain;
        // Id and names are set through the parent's setters.
        setUserId(cachedProfile.getId());
        setName(cachedProfile.getName());
        setFirstName(cachedProfile.getFirstName());

    }

    /**
     * Builds a minimal profile with only id, name, avatar and description from the given user
     * info; every other field keeps its default.
     */
    public Profile(UserInfo userInfo) {
        setUserId(userInfo.id);
        setName(userInfo.getName());
        userAvatar = userInfo.getAvatar();
        descriptionPlain = userInfo.descriptionPlain;
    }
}
