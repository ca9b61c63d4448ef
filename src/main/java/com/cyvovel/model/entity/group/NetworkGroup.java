/*
 * Carries a group as received from the network and turns it into a Group. process() derives the
 * app-side fields from the raw ones: the access type from the public flags, the capability flags
 * from the permission strings, the role enum from the role name, the inviter details from
 * invitedBy and the avatar from the HAL links. toGroup() then copies the fields into a new Group,
 * so process() has to run first, or the derived fields keep their defaults.
 */
package com.cyvovel.model.entity.group;

import android.text.TextUtils;

import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.GroupColorInfo;
import com.cyvovel.model.entity.User;
import com.cyvovel.model.interfaces.GroupAble;
import com.cyvovel.model.links.HalBase;
import com.cyvovel.model.type.GroupPermissions;
import com.cyvovel.model.type.GroupRoleType;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class NetworkGroup extends HalBase implements Processor, GroupAble {
    public GroupColorInfo color;
    public String descriptionPlain;
    public String groupAvatar;
    public String groupThematicType;
    public String id;
    public String inviterAvatarUrl;
    public String inviterId;
    public String inviterName;
    public String name;
    public String publicUrlId;
    public boolean isPublic;
    public boolean isPublicApply;
    public boolean isConfirmed;
    public boolean isUniversal;
    public boolean showInPublicDirectory;
    public boolean isTeam;
    public boolean reqModeration;
    public boolean isTurnOnGroupChat;
    public boolean mandatoryQuestions;
    public int membersCount;
    public int newPosts;
    /**
     * Starts empty so toGroup can always join it. An empty list joins to an empty string, which
     * Group.getApplyQuestions reads back as an empty list.
     */
    public List<String> applyQuestions = new ArrayList<>();
    public boolean hideAnswers;
    private User invitedBy;
    private String role;
    public ArrayList<String> permissions;
    public GroupAccessType groupAccessType;

    public boolean canModify;
    public boolean canPost;
    public boolean canComment;
    public boolean canInvite;
    public boolean canReshare;
    public int groupColor;
    public GroupRoleType roleEnum;

    public NetworkGroup() {
        // Defaults the role to VIEWER and creates an empty permissions list and color, so
        // process() always has a role name and a permissions list to read.
        role = GroupRoleType.VIEWER.name();
        permissions = new ArrayList<>();
        color = new GroupColorInfo();
    }

    public static List<Group> toGroups(final List<NetworkGroup> networkGroups) {
        final List<Group> groups = new ArrayList<>();
        for (final NetworkGroup g : networkGroups) {
            groups.add(g.toGroup());
        }
        return groups;
    }

    @Override
    public String getGroupId() {
        return id;
    }

    @Override
    public void process() {
        // Replaces any received color with the current team color; setGroup can later overwrite it
        // with a stored group's color.
        groupColor = TeamColorHelper.getTeamColor();
        groupAccessType = GroupAccessType.getType(isPublic, isPublicApply);
        // Each capability is true only when the matching GroupPermissions string appears in
        // permissions.
        canModify = permissions.contains(GroupPermissions.MODIFY.toString());
        canPost = permissions.contains(GroupPermissions.POST.toString());
        canComment = permissions.contains(GroupPermissions.COMMENT.toString());
        canInvite = permissions.contains(GroupPermissions.INVITE.toString());
        reqModeration = permissions.contains(GroupPermissions.REQ_MODERATON.toString());
        roleEnum = GroupRoleType.getEnum(role);
        // When there is no inviter, the inviter fields keep their current values.
        if (invitedBy != null) {
            invitedBy.process();
            inviterId = invitedBy.getId();
            inviterName = invitedBy.getName();
            inviterAvatarUrl = invitedBy._links.avatar.href;
        }
        groupAvatar = _links.groupAvatar.href;
    }

    @Override
    public void setGroup(final Group group) {
        groupColor = group.groupColor();
    }

    public Group toGroup() {
        // lastOpenTime is always passed as 0. The applyQuestions list is joined into one string,
        // so [A, B] becomes A, then the separator, then B.
        return (Group) Group.FACTORY.creator.create(
                id,
                name,
                0,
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
                canReshare,
                canInvite,
                reqModeration,
                groupColor,
                isTurnOnGroupChat,
                mandatoryQuestions,
                membersCount,
                inviterId,
                inviterName,
                inviterAvatarUrl,
                TextUtils.join(Group.APPLY_QUESTIONS_SEPARATOR, applyQuestions),
                hideAnswers
        );
    }
}
