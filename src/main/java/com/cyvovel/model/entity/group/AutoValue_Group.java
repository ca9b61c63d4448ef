/*
 * Makes a Group value able to travel through an Android Parcel. writeToParcel flattens its thirty
 * fields into a fixed sequence of primitives and strings. CREATOR.createFromParcel reads that
 * sequence back in the same order and hands the values to the constructor, which passes them
 * unchanged to $AutoValue_Group. The two methods share no state and depend only on agreeing on
 * field order and on how each value is encoded, so adding, removing or moving a field means
 * changing both together.
 */
package com.cyvovel.model.entity.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.type.GroupRoleType;

final class AutoValue_Group extends $AutoValue_Group {

    /**
     * Android looks up this public static field by name to rebuild instances. Each read is
     * positional, so the expressions below must follow writeToParcel step for step. For a nullable
     * String, a marker of 0 means a string follows, and any other marker yields null and reads
     * nothing more. For example, a null name is written as the single int 1 and read back as null
     * without consuming a string.
     */
    public static final Parcelable.Creator<AutoValue_Group> CREATOR = new Parcelable.Creator<AutoValue_Group>() {
        @Override
        public AutoValue_Group createFromParcel(final Parcel in) {
            // Java evaluates arguments left to right, which is what lines the reads up with the
            // constructor's parameter order. Booleans come back true only for 1. Enum values are
            // looked up by constant name with Enum.valueOf, which throws IllegalArgumentException
            // if the name is not a constant of that enum.
            return new AutoValue_Group(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readLong(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? (com.cyvovel.model.entity.GroupAccessType) Enum.valueOf(com.cyvovel.model.entity.GroupAccessType.class, in.readString()) : null,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? (com.cyvovel.model.type.GroupRoleType) Enum.valueOf(com.cyvovel.model.type.GroupRoleType.class, in.readString()) : null,
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_Group[] newArray(final int size) {
            // Returns an array of nulls of the requested length.
            return new AutoValue_Group[size];
        }
    };

    /**
     * Takes every field positionally, in the same order that GroupFactory.create and
     * createFromParcel use. Swapping two parameters of the same type would still compile but would
     * silently exchange their values.
     */
    AutoValue_Group(
            final String _id,
            final String name,
            final long lastOpenTime,
            final String publicUrlId,
            final String descriptionPlain,
            final String groupAvatar,
            final GroupAccessType groupAccessType,
            final boolean isPublic,
            final boolean isPublicApply,
            final boolean isConfirmed,
            final boolean isUniversal,
            final boolean showInPublicDirectory,
            final String groupThematicType,
            final GroupRoleType roleEnum,
            final int newPosts,
            final boolean canModify,
            final boolean canPost,
            final boolean canComment,
            final boolean canReShare,
            final boolean canInvite,
            final boolean reqModeration,
            final int groupColor,
            final boolean isTurnOnGroupChat,
            final boolean mandatoryQuestions,
            final int membersCount,
            final String inviterId,
            final String inviterName,
            final String inviterAvatarUrl,
            final String applyQuestions,
            final boolean hideAnswers
    ) {
        super(
                _id,
                name,
                lastOpenTime,
                publicUrlId,
                descriptionPlain,
                groupAvatar,
                groupAccessType,
                isPublic,
                isPublicApply,
                isConfirmed,
                isUniversal,
                showInPublicDirectory,
                groupThematicType,
                roleEnum,
                newPosts,
                canModify,
                canPost,
                canComment,
                canReShare,
                canInvite,
                reqModeration,
                groupColor,
                isTurnOnGroupChat,
                mandatoryQuestions,
                membersCount,
                inviterId,
                inviterName,
                inviterAvatarUrl,
                applyQuestions,
                hideAnswers
        );
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form carries no file descriptors or other special objects.
        return 0;
    }

    // Nullable values are preceded by a marker: 0 = value follows, 1 = null
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Unlike the other strings, _id is written with no null marker, and createFromParcel reads
        // it directly with readString; both sides must keep that asymmetry.
        dest.writeString(_id());
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        // Primitive fields such as lastOpenTime, newPosts, groupColor and membersCount cannot be
        // null, so they are written as they are, with no marker.
        dest.writeLong(lastOpenTime());
        if (publicUrlId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(publicUrlId());
        }
        if (descriptionPlain() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(descriptionPlain());
        }
        if (groupAvatar() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(groupAvatar());
        }
        if (groupAccessType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Enums travel as their constant name, so renaming a GroupAccessType or GroupRoleType
            // constant changes what is written and what createFromParcel can look up.
            dest.writeString(groupAccessType().name());
        }
        // Each boolean is stored as one int, 1 for true and 0 for false, which matches the == 1
        // checks on the reading side.
        dest.writeInt(isPublic() ? 1 : 0);
        dest.writeInt(isPublicApply() ? 1 : 0);
        dest.writeInt(isConfirmed() ? 1 : 0);
        dest.writeInt(isUniversal() ? 1 : 0);
        dest.writeInt(showInPublicDirectory() ? 1 : 0);
        if (groupThematicType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(groupThematicType());
        }
        if (roleEnum() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(roleEnum().name());
        }
        dest.writeInt(newPosts());
        dest.writeInt(canModify() ? 1 : 0);
        dest.writeInt(canPost() ? 1 : 0);
        dest.writeInt(canComment() ? 1 : 0);
        dest.writeInt(canReShare() ? 1 : 0);
        dest.writeInt(canInvite() ? 1 : 0);
        dest.writeInt(reqModeration() ? 1 : 0);
        dest.writeInt(groupColor());
        dest.writeInt(isTurnOnGroupChat() ? 1 : 0);
        dest.writeInt(mandatoryQuestions() ? 1 : 0);
        dest.writeInt(membersCount());
        if (inviterId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(inviterId());
        }
        if (inviterName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(inviterName());
        }
        if (inviterAvatarUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(inviterAvatarUrl());
        }
        if (applyQuestions() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(applyQuestions());
        }
        // hideAnswers is the last value and matches createFromParcel's final read, so anything
        // appended here needs a matching read after it.
        dest.writeInt(hideAnswers() ? 1 : 0);
    }
}
