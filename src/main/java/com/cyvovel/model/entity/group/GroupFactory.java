/*
 * Supplies the creator that turns a full set of group field values into a Group, by calling the
 * AutoValue_Group constructor with every argument in the same order.
 */
package com.cyvovel.model.entity.group;

import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.type.GroupRoleType;

import unnamed.GroupRecord;

/**
 * The single shared instance is reachable through instance, and the private constructor prevents
 * any other from being made.
 */
public final class GroupFactory implements GroupRecord.Creator {
    public static final GroupFactory instance = new GroupFactory();

    private GroupFactory() {
    }

    /**
     * The declared return type is GroupRecord, so each shown caller casts the result to Group.
     */
    @Override
    public final GroupRecord create(final String _id, final String name, final long lastOpenTime, final String publicUrlId, final String descriptionPlain, final String groupAvatar, final GroupAccessType groupAccessType, final boolean isPublic, final boolean isPublicApply, final boolean isConfirmed, final boolean isUniversal, final boolean showInPublicDirectory, final String groupThematicType, final GroupRoleType roleEnum, final int newPosts, final boolean canModify, final boolean canPost, final boolean canComment, final boolean canReShare, final boolean canInvite, final boolean reqModeration, final int groupColor, final boolean isTurnOnGroupChat, final boolean mandatoryQuestions, final int membersCount, final String inviterId, final String inviterName, final String inviterAvatarUrl, final String applyQuestions, final boolean hideAnswers) {
        return new AutoValue_Group(_id, name, lastOpenTime, publicUrlId, descriptionPlain, groupAvatar, groupAccessType, isPublic, isPublicApply, isConfirmed, isUniversal, showInPublicDirectory, groupThematicType, roleEnum, newPosts, canModify, canPost, canComment, canReShare, canInvite, reqModeration, groupColor, isTurnOnGroupChat, mandatoryQuestions, membersCount, inviterId, inviterName, inviterAvatarUrl, applyQuestions, hideAnswers);
    }
}
