/*
 * Chat-thread entity read from the server and completed by process(), which fills in the enum chat
 * type, the status, a participant list without the current user, the display name and avatar, and
 * the last-message summary fields. process() keeps a fixed order: the chat type is set first
 * because the group, team and event checks used by setParticipants, setLastMessage and getGroupId
 * read chatTypeEnum, and participants are set before the last message so its author name can be
 * found among them. The group constructors, setupGroup, setGroup and setEvent fill the same group
 * fields from other sources.
 */
package com.cyvovel.model.entity;

import android.text.TextUtils;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.pages.NetworkPage;
import com.cyvovel.model.entity.post.NetworkPost;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.interfaces.GroupAble;
import com.cyvovel.model.links.HalBase;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AssetUtils;
import unnamed.ContactInvitationHelper;
import unnamed.ContactStore;
import unnamed.Processor;

public class NetworkChatThread extends HalBase implements Processor, GroupAble, Serializable {
    public static final String CHAT_REQUESTS = "chat_requests";

    public String id;

    public String status;

    public String groupId;
    public boolean local;

    public String chatType;
    /**
     * Stays USERCHAT until process maps chatType or a setupGroup overload sets GROUPCHAT or
     * TEAMCHAT.
     */
    public ChatType chatTypeEnum = ChatType.USERCHAT;
    public StatusType.EnumType statusEnum = StatusType.EnumType.OFFLINE;

    public RobotChatLevel robotChatLevel = RobotChatLevel.INIT;

    public String lastMessageId;
    public String lastMessageText;
    public String lastMessagePrivacyMailId;
    public boolean lastMessageAnimated;
    /**
     * Recomputed only by setLastMessage, and only when the last message is neither deleted nor a
     * private mail, so it can keep an older value.
     */
    public LastMessageType lastMessageType = LastMessageType.TEXT;
    public boolean isCurrentUserLastMessage;
    public boolean isLastMessageDeleted;
    public String lastMessageAuthorName;

    // when last message is PM
    public boolean isLastMessagePM;

    // when last message  is call
    public int lastMessageCallDuration;

    // when last message  is video call
    public boolean lastMessageVideoCall;
    public boolean eventIsPrivate;

    public List<NetworkChatMessage> messages = new ArrayList<>();
    public List<NetworkPage> pages = new ArrayList<>();
    public String participantIds;
    public byte[] participantPublicKey;
    public byte[] participantPublicPreKey;
    public short participantPublicPreKeyIdx;
    public boolean isContactParticipant = true;
    public String threadName;

    public ArrayList<NetworkUser> participants;

    /**
     * Java serialization skips this transient field, and it does not rerun initializers for a
     * Serializable class, so after deserialization it is null; getParticipants handles that case
     * in its catch.
     */
    public transient ArrayList<NetworkUser> threadParticipants = new ArrayList<>();
    public NotContactData notContact;
    public ChatThreadLastMessage lastMessage;

    public String requestingUser;

    public boolean closed;
    public boolean deactivated;
    public boolean groupCanComment;
    public int groupColor;
    public String groupAvatar;
    public int unread;
    public boolean secretChatRenewalNeeded;
    public String lastReadMessageId;
    public String startedBy;

    public Event event;

    /**
     * The order of checks matters: team comes before group because isGroup is also true for
     * TEAMCHAT, so team threads get "contacts" and not their own id. Events return the stored
     * groupId, groups return their id, and a user chat with more than one participant returns
     * "privacymail", since isMultiChat is reached only for non-group, non-event threads. Example:
     * a USERCHAT with 3 participants gives "privacymail", and with 1 it gives "contacts".
     */
    @Override
    public String getGroupId() {
        if (isTeam()) {
            return "contacts";
        }
        if (isEvent()) {
            return groupId;
        }
        if (isGroup()) {
            return id;
        }
        if (isMultiChat()) {
            return "privacymail";
        }
        return "contacts";
    }

    public NetworkChatThread() {
    }

    /**
     * Two threads match when they have the same number of threadParticipants and the count of
     * matching id pairs equals that size; thread ids and chat types are not compared. Example:
     * {a,b} against {b,a} gives a score of 2, equal to the size, so the result is true.
     */
    @Override
    public boolean equals(Object o) {
        NetworkChatThread that = (NetworkChatThread) o;
        if (that.threadParticipants.size() != threadParticipants.size()) {
            return false;
        }
        int score = 0;
        for (NetworkUser user : threadParticipants) {
            for (NetworkUser userThat : that.threadParticipants) {
                if (userThat.id.equals(user.id))
                    score++;
            }
        }
        return score == threadParticipants.size();
    }

    public NetworkChatThread(GroupSearchData group) {
        id = group.id;
        setupGroup(group);
        // This overrides the contributorCanComment value that setupGroup just copied, so threads
        // built from search data always allow comments.
        groupCanComment = true;
    }

    /**
     * The chat type becomes TEAMCHAT or GROUPCHAT depending on group.isTeam(), through setupGroup.
     */
    public NetworkChatThread(Group group) {
        id = group._id();
        setupGroup(group);
    }

    /**
     * Returns participants when it is set and otherwise a copy of threadParticipants; when both
     * are null the copy constructor throws and the catch returns an empty list.
     */
    public ArrayList<NetworkUser> getParticipants() {
        try {
            return participants != null ? participants : new ArrayList<>(threadParticipants);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Must run after chatTypeEnum is set, because isGroup picks the thread id or "contacts" as the
     * group part of a built avatar URL. The avatar link is used when present, and a URL is built
     * only when both the avatar and the link are empty.
     */
    private void processParticipantAvatars() {
        if (participants == null) {
            return;
        }
        for (NetworkUser user : participants) {
            user.process();

            if (TextUtils.isEmpty(user.avatar)) {
                if (TextUtils.isEmpty(user._links.avatar.href)) {
                    String groupId = isGroup() ? id : "contacts";
                    user.avatar = AssetUtils.buildAvatarUrl(user.id, groupId, user.fingerprint);
                } else {
                    user.avatar = user._links.avatar.href;
                }
            }
        }
    }

    @Override
    public void process() {
        chatTypeEnum = ChatType.getType(chatType);
        processParticipantAvatars();

        for (NetworkPage page : pages) {
            page.process();
        }

        if (messages != null) {
            for (NetworkChatMessage message : messages) {
                message.process();
                // This runs before setParticipants replaces participants, so messages see the list
                // exactly as received.
                message.setRefPostAuthor(participants, pages);
            }
        }
        // Sorts the received list in place, drops the current user, and then derives
        // participantIds, the display name and the new participants list; a null list leaves all
        // of these unchanged.
        setParticipants(participants);
        if (event != null) {
            event.process();
            // Runs after setParticipants, so the event's name, image and color replace any values
            // set earlier.
            setEvent(event);
        }

        // For a one-to-one user chat, the participant's own status replaces this value further
        // down.
        statusEnum = StatusType.getEnum(status);
        if (isGroup()) {
            groupId = id;
        }
        if (notContact != null) {
            // ownRequest is true when requestingUser differs from the current user's id.
            notContact.ownRequest = !TextUtils.equals(UserInfoCache.getUserInfo().id, requestingUser);
        }

        // Runs after setParticipants, so authors are looked up in the filtered list, which no
        // longer holds the current user.
        setLastMessage(lastMessage);
        // Team threads take their name, color and logo from the cached user's team, overriding any
        // values set earlier.
        if (chatTypeEnum == ChatType.TEAMCHAT) {
            UserInfo userInfo = UserInfoCache.getUserInfo();
            threadName = userInfo.getTeamName();
            groupColor = userInfo.getTeamColor();
            groupAvatar = userInfo.getTeamLogo();
        }
        // By this point the current user has been removed, so a size of 1 means exactly one other
        // person.
        if (chatTypeEnum == ChatType.USERCHAT && getParticipants().size() == 1) {
            statusEnum = StatusType.getEnum(getParticipants().get(0).status);
        }
    }

    public void setEvent(Event event) {
        if (event == null) {
            return;
        }
        groupId = event.groupId;
        threadName = event.name;
        groupAvatar = event.imageUrl;
        groupColor = event.groupColor;
        eventIsPrivate = event.isPrivate();
    }

    /**
     * The avatar and name are copied only for group and team threads, while groupId, color and the
     * comment flag are always copied.
     */
    @Override
    public void setGroup(Group group) {
        if (isGroup()) {
            groupAvatar = group.groupAvatar();
            threadName = group.name();
        }
        groupId = group._id();
        groupColor = group.groupColor();
        groupCanComment = group.canComment();
    }

    /**
     * Sorts the caller's list in place by lower-cased name, using NetworkUser.compareTo, and skips
     * every entry whose id equals the current user's id. Example: Ann(a), Me(m), Bob(b) sorts to
     * Ann, Bob, Me and gives participantIds "a,b". The name is set only for non-group, non-event,
     * non-team chats with a non-empty input: the single other user's name, or the pattern filled
     * with the first name and the count of others minus one, so 3 others give the first name and
     * "2".
     */
    public void setParticipants(List<NetworkUser> userContacts) {
        if (userContacts == null) {
            return;
        }
        Collections.sort(userContacts);
        BaseUserInfo userInfo = UserInfoCache.getUserInfo();

        List<String> participantsArray = new ArrayList<>();
        for (NetworkUser userContact : userContacts) {
            if (!userContact.id.equals(userInfo.id)) {
                participantsArray.add(userContact.id);
            }
        }

        participantIds = TextUtils.join(",", participantsArray.toArray());

        for (NetworkUser userContact : userContacts) {
            if (!userContact.id.equals(userInfo.id)) {
                threadParticipants.add(userContact);
            }
        }

        // Takes the first entry of threadParticipants; when there is none, the current user's own
        // name is used.
        String participantName = threadParticipants.iterator().hasNext() ? threadParticipants.iterator().next().name : userInfo.getName();

        if (!userContacts.isEmpty() &&
                (chatTypeEnum != ChatType.GROUPCHAT &&
                        chatTypeEnum != ChatType.EVENTCHAT &&
                        chatTypeEnum != ChatType.TEAMCHAT)
        ) {
            if (threadParticipants.size() == 1) {
                threadName = participantName;
            } else {
                threadName = String.format(BaseApplication.requireAppContext().getString(R.string.chat_text_thread_name_pattern),
                        participantName, String.valueOf(threadParticipants.size() - 1));
            }
        }

        participants = new ArrayList<>(threadParticipants);
    }

    /**
     * Search data always produces a GROUPCHAT thread, never a team.
     */
    public void setupGroup(GroupSearchData groups) {
        groupId = groups.id;
        threadName = groups.name;
        groupColor = groups.groupColor;
        groupAvatar = groups.groupAvatar;
        groupCanComment = groups.contributorCanComment;
        chatTypeEnum = ChatType.GROUPCHAT;
    }

    public void setupGroup(Group groups) {
        groupId = groups._id();
        threadName = groups.name();
        groupColor = groups.groupColor();
        groupAvatar = groups.groupAvatar();
        groupCanComment = groups.canComment();
        chatTypeEnum = groups.isTeam() ? ChatType.TEAMCHAT : ChatType.GROUPCHAT;
    }

    /**
     * When messages is non-empty, a summary built from its first element replaces the argument;
     * with no messages and a null argument, nothing changes. The author name is taken from the
     * last participant whose id matches authorId.
     */
    public void setLastMessage(ChatThreadLastMessage message) {
        if (messages != null && !messages.isEmpty()) {
            NetworkChatMessage chatMessage = messages.get(0);
            message = new ChatThreadLastMessage();
            message.text = chatMessage.text;
            message.date = chatMessage.date;
            message.authorId = chatMessage.authorId;
            message.deleted = chatMessage.deleted;
            if (chatMessage.privatePost != null) {
                message.privacyMailId = chatMessage.privatePost.getPostItemId();
            }
        }
        if (message == null) {
            return;
        }
        message.chatThreadLastMessage = true;
        message.process();

        lastMessageId = message.id;

        // An empty text keeps the previous lastMessageText and does not clear it.
        if (!TextUtils.isEmpty(message.text)) {
            lastMessageText = message.text;
        }
        lastMessagePrivacyMailId = message.privacyMailId;
        isCurrentUserLastMessage = UserInfoCache.getUserInfo().id.equals(message.authorId);
        isLastMessageDeleted = message.deleted;
        lastMessageAnimated = message.attachmentPhotoIsAnimated;
        lastMessageCallDuration = message.duration;
        lastMessageVideoCall = message.video;

        for (NetworkUser participant : getParticipants()) {
            if (TextUtils.equals(participant.id, message.authorId)) {
                lastMessageAuthorName = participant.name;
            }
        }
        
        // For a deleted message the method stops before the contact fallback and the type step, so
        // lastMessageType and isLastMessagePM keep their previous values.
        if (isLastMessageDeleted) {
            return;
        }
        
        // Only team threads whose author was not found among the participants reach this step; the
        // name comes from ContactStore and stays empty when no contact is found.
        if (!TextUtils.isEmpty(message.authorId) && TextUtils.isEmpty(lastMessageAuthorName) && isTeam()) {
            ContactInvitationHelper.getContact(message.authorId);
            Contact contact = ContactStore.getById(message.authorId);
            
            if (contact != null) {
                lastMessageAuthorName = contact.name;
            }
        }
        
        // A private-mail message sets isLastMessagePM and leaves lastMessageType unchanged.
        if (!TextUtils.isEmpty(message.privacyMailId)) {
            isLastMessagePM = true;
        } else {
            lastMessageType = LastMessageType.getLastMessageType(message.eventType, message.expiresIn, lastMessageAnimated, lastMessageText, message.attachmentType);
        }
    }

    /**
     * Team chats count as groups here as well.
     */
    public boolean isGroup() {
        return chatTypeEnum == ChatType.GROUPCHAT || chatTypeEnum == ChatType.TEAMCHAT;
    }

    public boolean isSecret() {
        return chatTypeEnum == ChatType.SECRETUSERCHAT;
    }

    public boolean isTeam() {
        return chatTypeEnum == ChatType.TEAMCHAT;
    }

    public boolean isEvent() {
        return chatTypeEnum == ChatType.EVENTCHAT;
    }

    /**
     * True for events, groups and teams, and for any thread with more than one participant.
     */
    public boolean isMultiChat() {
        return isEvent() || isGroup() || getParticipants().size() > 1;
    }
    
    public boolean isRequest() {
        return chatTypeEnum == ChatType.USERCHATREQUEST;
    }
}
