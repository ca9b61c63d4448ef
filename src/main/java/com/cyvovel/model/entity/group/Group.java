/*
 * Defines the immutable group value used across the app. Its field accessors are declared in
 * GroupRecord, and GroupFactory supplies the concrete instance class. Instances come from
 * FACTORY.creator, from builder() or toBuilder(), or from the static helpers here, which fill most
 * fields with neutral defaults. The derived checks classify a group by its _id: the ids in
 * CONTACTS and PRIVATE_POST mark the two special timelines, any other id is a real group, and the
 * role checks read roleEnum.
 */
package com.cyvovel.model.entity.group;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.type.GroupRoleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AssetUtils;
import unnamed.CursorMapper;
import unnamed.EnumAdapter;
import unnamed.GroupRecord;

@AutoValue
public abstract class Group implements GroupRecord, Parcelable {

    /**
     * Pairs GroupFactory.instance as the creator with enum adapters for GroupAccessType and
     * GroupRoleType. The static helpers in this package build groups through FACTORY.creator and
     * cast the result to Group.
     */
    public static final GroupRecord.GroupQueries FACTORY =
            new GroupRecord.GroupQueries<>(GroupFactory.instance,
                    EnumAdapter.create(GroupAccessType.class),
                    EnumAdapter.create(com.cyvovel.model.type.GroupRoleType.class));

    public static final CursorMapper<Group> MAPPER = FACTORY.cursorMapper();

    public static final String CONTACTS = "contacts";
    public static final String PRIVATE_POST = "privacymail";
    /**
     * NetworkGroup.toGroup uses this to join apply questions into the single applyQuestions
     * string, and getApplyQuestions splits them apart again. String.split treats it as a regular
     * expression, so changing it to text with regex metacharacters would change how questions are
     * split.
     */
    public static final String APPLY_QUESTIONS_SEPARATOR = "__89zK4ZSr6H__";

    public static Builder builder() {
        return new $AutoValue_Group.Builder();
    }

    /**
     * Builds a confirmed group that may post and comment, keeping the caller's avatar and role.
     * Counts and lastOpenTime are 0, and every other optional field is null.
     */
    public static Group createConfirmedGroup(final String _id, final String name, final int groupColor, final String groupAvatar, final GroupRoleType roleEnum) {
        return (Group) FACTORY.creator.create(
                _id,
                name,
                0,
                null,
                null,
                groupAvatar,
                null,
                false,
                false,
                true,
                false,
                false,
                null,
                roleEnum,
                0,
                false,
                true,
                true,
                false,
                false,
                false,
                groupColor,
                false,
                false,
                0,
                null,
                null,
                null,
                null,
                false);
    }

    /**
     * Unlike createConfirmedGroup, this leaves isConfirmed false, sets an empty avatar string and
     * assigns no role, so isAdmin, isOwner and isManager all return false. Posting and commenting
     * are still allowed.
     */
    public static Group create(final String _id, final String name, final int groupColor) {
        return (Group) FACTORY.creator.create(
                _id,
                name,
                0,
                null,
                null,
                "",
                null,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                0,
                false,
                true,
                true,
                false,
                false,
                false,
                groupColor,
                false,
                false,
                0,
                null,
                null,
                null,
                null,
                false);
    }

    public final boolean canCreateEvent() {
        // Because && binds tighter than ||, this is true whenever canPost is set, and otherwise
        // only for the contacts group when UserInfoCache.isMGG() holds.
        return canPost() || isContacts() && UserInfoCache.isMGG();
    }

    public List<String> getApplyQuestions() {
        // With no stored questions, this returns a new, modifiable empty list. Otherwise
        // Arrays.asList returns a fixed-size view whose add and remove throw
        // UnsupportedOperationException. For example, two questions A and B joined with the
        // separator split back into [A, B]. String.split also drops trailing empty pieces.
        if (applyQuestions() == null || (TextUtils.isEmpty(applyQuestions()))) {
            return new ArrayList<>();
        } else {
            return Arrays.asList(applyQuestions().split(APPLY_QUESTIONS_SEPARATOR));
        }
    }

    public String getUserGroupAvatar() {
        final BaseUserInfo userInfo = UserInfoCache.getUserInfo();

        // With no cached user, the result is an empty string. For real groups, AssetUtils builds
        // the user's avatar in this group from the user id, group id and session id. The contacts
        // and private-post groups fall back to the user's own avatar.
        if (userInfo != null) {
            if (isGroup()) {
                return AssetUtils.getUserGroupAvatar(userInfo.id, _id(), BaseApplication.getSessionId());
            } else {
                return userInfo.getAvatar();
            }
        } else {
            return "";
        }
    }

    public boolean isAdmin() {
        return roleEnum() == GroupRoleType.ADMIN;
    }

    public boolean isContacts() {
        return TextUtils.equals(_id(), CONTACTS);
    }

    public boolean isGroup() {
        // A group counts as a real group only if it is neither the contacts timeline nor the
        // private-post box.
        return !isContacts() && !isPrivatePost();
    }

    public boolean isManager() {
        return isOwner() || isAdmin();
    }

    public boolean isOwner() {
        return roleEnum() == GroupRoleType.OWNER;
    }

    public boolean isPrivatePost() {
        return TextUtils.equals(_id(), PRIVATE_POST);
    }

    public boolean isTeam() {
        // Team status uses exactly the same test as isContacts.
        return isContacts();
    }

    public boolean notMyWorld() {
        // Returns true for every group.
        return true;
    }

    /**
     * Returns a builder that holds this group's values, so one field can be changed while the rest
     * carry over.
     */
    public abstract Builder toBuilder();

    /**
     * Has one setter per field, and build() yields a new Group.
     */
    public static abstract class Builder {
        public abstract Group build();

        public abstract Builder set_id(String _id);

        public abstract Builder setApplyQuestions(String applyQuestions);

        public abstract Builder setCanComment(boolean canComment);

        public abstract Builder setCanInvite(boolean canInvite);

        public abstract Builder setCanModify(boolean canModify);

        public abstract Builder setCanPost(boolean canPost);

        public abstract Builder setCanReShare(boolean canReShare);

        public abstract Builder setDescriptionPlain(String descriptionPlain);

        public abstract Builder setGroupAccessType(GroupAccessType groupAccessType);

        public abstract Builder setGroupAvatar(String groupAvatar);

        public abstract Builder setGroupColor(int groupColor);

        public abstract Builder setGroupThematicType(String groupThematicType);

        public abstract Builder setInviterAvatarUrl(String inviterAvatarUrl);

        public abstract Builder setInviterId(String inviterId);

        public abstract Builder setInviterName(String inviterName);

        public abstract Builder setIsConfirmed(boolean isConfirmed);

        public abstract Builder setIsPublic(boolean isPublic);

        public abstract Builder setIsPublicApply(boolean isPublicApply);

        public abstract Builder setIsTurnOnGroupChat(boolean isTurnOnGroupChat);

        public abstract Builder setIsUniversal(boolean isUniversal);

        public abstract Builder setLastOpenTime(long lastOpenTime);

        public abstract Builder setMandatoryQuestions(boolean mandatoryQuestions);

        public abstract Builder setMembersCount(int membersCount);

        public abstract Builder setName(String name);

        public abstract Builder setNewPosts(int newPosts);

        public abstract Builder setPublicUrlId(String publicUrlId);

        public abstract Builder setReqModeration(boolean reqModeration);

        public abstract Builder setRoleEnum(GroupRoleType roleEnum);

        public abstract Builder setShowInPublicDirectory(boolean showInPublicDirectory);

        public abstract Builder setHideAnswers(boolean hideAnswers);
    }
}
