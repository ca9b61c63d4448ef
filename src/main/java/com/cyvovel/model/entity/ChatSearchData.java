/*
 * One chat search hit that builds its chat name, exposes its text for mention handling and takes a
 * group name and color through setGroup. process derives the avatar, the message type enum and the
 * group and team flags. It then URI-decodes textPlain and renders it into chatMessageSpannable.
 */
package com.cyvovel.model.entity;

import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;

import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.interfaces.GroupAble;
import com.cyvovel.model.links.HalBase;
import com.cyvovel.ui.component.tagsMentions.view.PostKind;
import com.cyvovel.util.TeamColorHelper;
import com.cyvovel.util.helpers.text.TextRenderer;
import com.cyvovel.util.helpers.text.TextSupplyData;

import unnamed.FileLogger2;
import unnamed.Processor;
import unnamed.StringExtensionsKt;

public class ChatSearchData extends HalBase implements Mentionable, Processor, GroupAble {
    public static final String TAG = ChatSearchData.class.getSimpleName();

    public String id;
    public long date;
    public String textPlain;
    public String text;
    public String userId;
    public String userName;
    public MessageType messageTypeEnum;
    public String messageType;
    public String groupId;
    public String groupName;
    public String avatarUrl;
    public int groupColor;
    public boolean isGroupChat;
    public boolean isTeamChat;
    public Spannable chatMessageSpannable;
    public String threadId;

    public enum MessageType {
        USER,
        GROUP,
        TEAM
    }

    public String getChatName() {
        String chatName;

        if (!TextUtils.isEmpty(groupName)) {
            // For example, userName Ann and groupName Design give "Ann - Design"; an empty or null
            // group name gives just the user name.
            chatName = String.format("%s - %s", userName, groupName);
        } else {
            chatName = userName;
        }

        return chatName;
    }

    @Override
    public String getGroupId() {
        String groupId = null;

        // Only group chats report a group id; USER and TEAM hits return null.
        if (messageTypeEnum == MessageType.GROUP) {
            groupId = this.groupId;
        }

        return groupId;
    }

    @Override
    public String getText() {
        return textPlain;
    }

    @Override
    public void setSpannable(Spannable spannable) {
        chatMessageSpannable = spannable;
    }

    public static MessageType getEnum(String messageType) {
        MessageType value = MessageType.USER;
        try {
            // Any exception, such as one from a null name or a name matching no constant, is
            // logged and USER is returned.
            value = MessageType.valueOf(StringExtensionsKt.defaultToUpperCase(messageType));
        } catch (Exception e) {
            FileLogger2.logError(TAG, String.format("Couldn't get enum chat type value for %s - USER will be returned", messageType));
        }

        return value;
    }

    @Override
    public void process() {
        // The group avatar is used when its href is non-empty, otherwise the user avatar href;
        // both links must be present.
        avatarUrl = (!TextUtils.isEmpty(_links.groupAvatar.href) ?
                _links.groupAvatar :
                _links.avatar).href;

        messageTypeEnum = getEnum(messageType);
        isGroupChat = messageTypeEnum == MessageType.GROUP;
        isTeamChat = messageTypeEnum == MessageType.TEAM;

        TextSupplyData.Builder builder = new TextSupplyData.Builder(PostKind.CHAT);
        // threadId is passed as the group id for rendering, together with the shared team color.
        builder.withGroupId(threadId);
        builder.withColor(TeamColorHelper.getTeamColor());
        TextSupplyData textSupplyData = builder.build();

        // textPlain is URI-decoded before it is rendered, so the spannable shows the decoded text.
        textPlain = Uri.decode(textPlain);

        // Each call decodes textPlain again, so running process twice turns "%2520" into "%20" and
        // then into a space.
        chatMessageSpannable = TextRenderer.render(getText(), textSupplyData);
    }

    @Override
    public void setGroup(Group group) {
        // Only the name and color are copied; groupId and messageType are left untouched.
        groupName = group.name();
        groupColor = group.groupColor();
    }
}
