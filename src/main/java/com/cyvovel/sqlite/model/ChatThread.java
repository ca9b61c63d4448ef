/*
 * Models a chat thread as an immutable AutoValue value plus mutable collections for messages and
 * participants, which sit outside the value properties. fromChatThreadWithParticipants turns one
 * joined thread-and-participant row into a thread, and addParticipant adds the participant from
 * another such row to an existing thread, so the participant set grows one row at a time. The
 * Builder holds its own participant set and copies it into the built object, and toBuilder seeds
 * that set from the current thread, so copies keep their participants. Checks on chatType decide
 * the publish target and multi-chat status, and toEvent and toGroup project the thread into other
 * entity types.
 */
package com.cyvovel.sqlite.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.cyvovel.model.entity.LastMessageType;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;
import com.cyvovel.ui.component.tagsMentions.view.PostKind;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChatThread2;
import unnamed.EnumAdapter;

@AutoValue
@com.ryanharter.auto.value.gson.GenerateTypeAdapter
public abstract class ChatThread
    implements ChatThread2, Parcelable {

  /**
   * Joins the thread factory with adapters for four enum types. FACTORY is also the base for
   * ChatThreadWithParticipants.MAPPER.
   */
  public static final ChatThread2.ChatThreadQueries FACTORY = new ChatThread2.ChatThreadQueries<>(ChatThreadFactory.instance,
      EnumAdapter.create(ChatType.class),
      EnumAdapter.create(StatusType.EnumType.class),
      EnumAdapter.create(RobotChatLevel.class),
      EnumAdapter.create(LastMessageType.class)
  );

  public static Builder builder() {
    return new $AutoValue_ChatThread.Builder();
  }

  /**
   * Casts the row's parts to this package's concrete classes, so the cast throws
   * ClassCastException if the row holds other implementations. The thread instance held by the row
   * is changed in place and returned, not copied. A row with a null participant leaves the set
   * unchanged.
   */
  public static ChatThread fromChatThreadWithParticipants(ChatThread2.ThreadWithParticipant item) {
    ChatThread thread  = (ChatThread) item.CHAT_THREAD();
    ChatThreadParticipant participant = (ChatThreadParticipant) item.CHAT_THREAD_PARTICIPANT();
    if (participant != null) {
      thread.chatThreadParticipants.add(participant);
    }
    return thread;
  }

  public static TypeAdapter<ChatThread> typeAdapter(Gson gson) {
    return new ChatThread_GsonTypeAdapter(gson);
  }

  /**
   * Mutable flag outside the value properties. The Builder has no setter for it and toBuilder does
   * not carry it, so a copy starts with false.
   */
  public boolean participantIsNotContact = false;

  /**
   * Only the reference is final; the contents can change. As a non-property field, it takes no
   * part in AutoValue equality and is not copied by toBuilder, so a copy starts with an empty
   * list.
   */
  public final List<ChatMessage> chatMessages = new ArrayList<>();
  /**
   * A LinkedHashSet keeps insertion order and drops duplicates by ChatThreadParticipant equality,
   * so a participant that appears on several joined rows is stored once.
   */
  public final Set<ChatThreadParticipant> chatThreadParticipants = new LinkedHashSet<>();


  /**
   * Uses the same null rule as fromChatThreadWithParticipants, but ignores the row's thread part
   * and adds the participant to this instance.
   */
  public void addParticipant(ChatThread2.ThreadWithParticipant item) {
    ChatThreadParticipant participant = (ChatThreadParticipant) item.CHAT_THREAD_PARTICIPANT();
    if (participant != null) {
      chatThreadParticipants.add(participant);
    }
  }

  public PostKind getPublishTarget() {
    // Only TEAMCHAT maps to TEAM; every other type, GROUPCHAT included, maps to CHAT.
    return isTeam() ? PostKind.TEAM : PostKind.CHAT;
  }

  public boolean isEvent() {
    return chatType() == ChatType.EVENTCHAT;
  }

  public boolean isGroup() {
    // Team chats also count as groups, so both isGroup and isTeam are true for TEAMCHAT.
    return chatType() == ChatType.GROUPCHAT || chatType() == ChatType.TEAMCHAT;
  }

  public boolean isMultiChat() {
    // A plain chat holding two participants counts as multi, but one holding one or zero does not
    // unless it is an event or group type. The count depends on how many participant rows have
    // been merged in so far.
    return isEvent() || isGroup() || chatThreadParticipants.size() > 1;
  }

  public boolean isRequest() {
    return chatType() == ChatType.USERCHATREQUEST;
  }

  public boolean isSecret() {
    return chatType() == ChatType.SECRETUSERCHAT;
  }

  public boolean isTeam() {
    return chatType() == ChatType.TEAMCHAT;
  }

  // Participants live outside the AutoValue properties, so they are copied over explicitly
  public final Builder toBuilder() {
    return toBaseBuilder().setParticipants(chatThreadParticipants);
  }

  /**
   * Copies the property values only; participants are added afterward by toBuilder.
   */
  protected abstract Builder toBaseBuilder();

  public abstract static class Builder {
    /**
     * Kept apart from any thread's set, so edits made through a builder from toBuilder never reach
     * the source thread.
     */
    private final Set<ChatThreadParticipant> chatThreadParticipants =
        new LinkedHashSet<>();

    public final ChatThread build() {
      // The value is built first and its participant set is then replaced, so the result holds
      // exactly the builder's participants. The clear drops anything the new instance already
      // held.
      ChatThread chatThread = buildFinalFields();
      chatThread.chatThreadParticipants.clear();
      chatThread.chatThreadParticipants.addAll(chatThreadParticipants);
      return chatThread;
    }

    protected abstract ChatThread buildFinalFields();

    public final Builder setParticipants(Set<ChatThreadParticipant> chatThreadParticipants) {
      // Copies the elements rather than keeping the caller's set, so later changes to that set do
      // not affect the builder. A null argument makes addAll throw NullPointerException.
      this.chatThreadParticipants.clear();
      this.chatThreadParticipants.addAll(chatThreadParticipants);
      return this;
    }

    public abstract Builder setAllowToBeInvited(boolean allowToBeInvited);

    public abstract Builder setChatType(ChatType chatType);

    public abstract Builder setClosed(boolean closed);

    public abstract Builder setCommonGroupsCount(int commonGroupsCount);

    public abstract Builder setDeactivated(boolean deactivated);

    public abstract Builder setEventIsPrivate(boolean eventIsPrivate);

    public abstract Builder setGroupAvatar(String groupAvatar);

    public abstract Builder setGroupCanComment(boolean groupCanComment);

    public abstract Builder setGroupColor(int groupColor);

    public abstract Builder setGroupId(String groupId);

    public abstract Builder setId(String id);

    public abstract Builder setInvitationToConfirm(String invitationToConfirm);

    public abstract Builder setInvitationToRemind(String invitationToRemind);

    public abstract Builder setIsCurrentUserLastMessage(boolean isCurrentUserLastMessage);

    public abstract Builder setIsLastMessageDeleted(boolean isLastMessageDeleted);

    public abstract Builder setIsLastMessagePM(boolean isLastMessagePM);

    public abstract Builder setLastMessageAnimated(boolean lastMessageAnimated);

    public abstract Builder setLastMessageAt(long lastMessageAt);

    public abstract Builder setLastMessageAuthorName(String lastMessageAuthorName);

    public abstract Builder setLastMessageCallDuration(int lastMessageCallDuration);

    public abstract Builder setLastMessageId(String lastMessageId);

    public abstract Builder setLastMessagePrivacyMailId(String lastMessagePrivacyMailId);

    public abstract Builder setLastMessageText(String lastMessageText);

    public abstract Builder setLastMessageType(LastMessageType lastMessageType);

    public abstract Builder setLastMessageVideoCall(boolean lastMessageVideoCall);

    public abstract Builder setName(String name);

    public abstract Builder setParticipantIds(String participantIds);

    public abstract Builder setParticipantPublicKey(byte[] participantPublicKey);

    public abstract Builder setParticipantPublicPreKey(byte[] participantPublicPreKey);

    public abstract Builder setParticipantPublicPreKeyIdx(short participantPublicPreKeyIdx);

    public abstract Builder setRobotChatLevel(RobotChatLevel robotChatLevel);

    public abstract Builder setSecretChatRenewalNeeded(boolean secretChatRenewalNeeded);

    public abstract Builder setStartedBy(String startedBy);

    public abstract Builder setStatus(StatusType.EnumType status);

    public abstract Builder setUnread(int unread);
  }

  @AutoValue
  public abstract static class ChatThreadWithParticipants implements ChatThread2.ThreadWithParticipant {
    /**
     * joinWith combines the thread and participant factories and wraps each result in this class.
     */
    public static final ChatThread2.ThreadRowMapper MAPPER = ChatThread.FACTORY
        .joinWith(AutoValue_ChatThread_ChatThreadWithParticipants::new,
            ChatThreadParticipant.FACTORY);
  }

  /**
   * Copies only the id, group, name, avatar and color. eventType is set to "private" only when
   * eventIsPrivate is true; otherwise it keeps Event's default.
   */
  public Event toEvent() {
    Event event = new Event();
    event.id = id();
    event.groupId = groupId();
    event.name = name();
    event.imageUrl = groupAvatar();
    event.groupColor = groupColor();
    if (eventIsPrivate()) {
      event.eventType = "private";
    }
    return event;
  }

  public Group toGroup() {
    // Only groupId, name, avatar, canComment and color come from the thread. Every other argument
    // is a fixed null, zero, false or true literal, so the order must match the creator's
    // parameter list exactly.
    return (Group) Group.FACTORY.creator.create(groupId(), name(), 0L, null, null, groupAvatar(),
      null, false, false, true, false, false, null,
      null, 0, false, false,
      groupCanComment(),
      false, false, false,
      groupColor(), false,
      false, 0, null, null, null, null, false);
  }
}
