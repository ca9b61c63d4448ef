/*
 * Holds one chat thread's data as an immutable set of 35 final fields, and implements the
 * accessors, toString, equals and hashCode for the ChatThread type it extends. New values come
 * from the nested Builder. Callers set properties, then buildFinalFields checks that all 22
 * required properties were set and passes every value to the AutoValue_ChatThread constructor.
 * toBaseBuilder works the other way: it copies an existing instance into a Builder, so a caller
 * can change a few properties and build a new object. The two byte arrays are stored and returned
 * as given, without copying, so they are shared with whoever supplied them.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.entity.LastMessageType;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;

import java.util.Arrays;

/**
 * Abstract and package-private, so it cannot be created directly. The public surface is
 * ChatThread, and instances reach callers through the Builder below.
 */
abstract class $AutoValue_ChatThread extends ChatThread {

  /**
   * Takes every property in a fixed order, and callers must keep that order because many
   * neighbouring parameters share a type. Only id, chatType, status, robotChatLevel and
   * lastMessageType are checked for null. The other eight reference parameters may be null, and
   * the primitive ones cannot be.
   */
  $AutoValue_ChatThread(
      String id,
      String name,
      String startedBy,
      ChatType chatType,
      StatusType.EnumType status,
      boolean secretChatRenewalNeeded,
      int unread,
      RobotChatLevel robotChatLevel,
      String groupId,
      int groupColor,
      String groupAvatar,
      boolean groupCanComment,
      boolean eventIsPrivate,
      boolean closed,
      boolean deactivated,
      String lastMessageId,
      boolean lastMessageAnimated,
      String lastMessageAuthorName,
      String lastMessagePrivacyMailId,
      String lastMessageText,
      long lastMessageAt,
      boolean isCurrentUserLastMessage,
      boolean isLastMessagePM,
      boolean isLastMessageDeleted,
      LastMessageType lastMessageType,
      boolean lastMessageVideoCall,
      int lastMessageCallDuration,
      short participantPublicPreKeyIdx,
      byte[] participantPublicPreKey,
      byte[] participantPublicKey,
      String participantIds,
      boolean allowToBeInvited,
      int commonGroupsCount,
      String invitationToConfirm,
      String invitationToRemind) {
    // The checks run in parameter order, so if both id and status are null the exception names
    // only id, and no later field is assigned.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    // name and startedBy are nullable; equals and hashCode handle their null case separately.
    this.name = name;
    this.startedBy = startedBy;
    if (chatType == null) {
      throw new NullPointerException("Null chatType");
    }
    this.chatType = chatType;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.secretChatRenewalNeeded = secretChatRenewalNeeded;
    this.unread = unread;
    if (robotChatLevel == null) {
      throw new NullPointerException("Null robotChatLevel");
    }
    this.robotChatLevel = robotChatLevel;
    this.groupId = groupId;
    this.groupColor = groupColor;
    this.groupAvatar = groupAvatar;
    this.groupCanComment = groupCanComment;
    this.eventIsPrivate = eventIsPrivate;
    this.closed = closed;
    this.deactivated = deactivated;
    this.lastMessageId = lastMessageId;
    this.lastMessageAnimated = lastMessageAnimated;
    this.lastMessageAuthorName = lastMessageAuthorName;
    this.lastMessagePrivacyMailId = lastMessagePrivacyMailId;
    this.lastMessageText = lastMessageText;
    this.lastMessageAt = lastMessageAt;
    this.isCurrentUserLastMessage = isCurrentUserLastMessage;
    this.isLastMessagePM = isLastMessagePM;
    this.isLastMessageDeleted = isLastMessageDeleted;
    if (lastMessageType == null) {
      throw new NullPointerException("Null lastMessageType");
    }
    this.lastMessageType = lastMessageType;
    this.lastMessageVideoCall = lastMessageVideoCall;
    this.lastMessageCallDuration = lastMessageCallDuration;
    // The short index is stored as is; hashCode widens it to int with sign extension.
    this.participantPublicPreKeyIdx = participantPublicPreKeyIdx;
    // Both key arrays are kept by reference, not copied, and may be null. toString, equals and
    // hashCode all read their contents.
    this.participantPublicPreKey = participantPublicPreKey;
    this.participantPublicKey = participantPublicKey;
    this.participantIds = participantIds;
    this.allowToBeInvited = allowToBeInvited;
    this.commonGroupsCount = commonGroupsCount;
    this.invitationToConfirm = invitationToConfirm;
    this.invitationToRemind = invitationToRemind;
  }

  /**
   * Every field is final and set exactly once in the constructor, so an instance never changes,
   * apart from the contents of the two shared arrays.
   */
  private final String id;
  private final String name;
  private final String startedBy;
  private final ChatType chatType;
  private final StatusType.EnumType status;
  private final boolean secretChatRenewalNeeded;
  private final int unread;
  private final RobotChatLevel robotChatLevel;
  private final String groupId;
  private final int groupColor;
  private final String groupAvatar;
  private final boolean groupCanComment;
  private final boolean eventIsPrivate;
  private final boolean closed;
  private final boolean deactivated;
  private final String lastMessageId;
  private final boolean lastMessageAnimated;
  private final String lastMessageAuthorName;
  private final String lastMessagePrivacyMailId;
  private final String lastMessageText;
  /**
   * A long, so hashCode folds its two 32-bit halves together instead of using it directly.
   */
  private final long lastMessageAt;
  private final boolean isCurrentUserLastMessage;
  private final boolean isLastMessagePM;
  private final boolean isLastMessageDeleted;
  private final LastMessageType lastMessageType;
  private final boolean lastMessageVideoCall;
  private final int lastMessageCallDuration;
  private final short participantPublicPreKeyIdx;
  /**
   * Nullable array fields; equals compares their contents, not their identity.
   */
  private final byte[] participantPublicPreKey;
  private final byte[] participantPublicKey;
  private final String participantIds;
  private final boolean allowToBeInvited;
  private final int commonGroupsCount;
  private final String invitationToConfirm;
  private final String invitationToRemind;

  /**
   * Each accessor below returns its stored field with no computation, so it never fails and
   * returns the same value on every call.
   */
  @Override
  public String id() {
    // Never null, because the constructor rejects a null id.
    return id;
  }

  @Override
  public String name() {
    // May return null; there is no default value.
    return name;
  }

  @Override
  public String startedBy() {
    return startedBy;
  }

  @Override
  public ChatType chatType() {
    return chatType;
  }

  @Override
  public StatusType.EnumType status() {
    return status;
  }

  @Override
  public boolean secretChatRenewalNeeded() {
    return secretChatRenewalNeeded;
  }

  @Override
  public int unread() {
    return unread;
  }

  @Override
  public RobotChatLevel robotChatLevel() {
    // Never null, because the constructor checks robotChatLevel.
    return robotChatLevel;
  }

  @Override
  public String groupId() {
    return groupId;
  }

  @Override
  public int groupColor() {
    return groupColor;
  }

  @Override
  public String groupAvatar() {
    return groupAvatar;
  }

  @Override
  public boolean groupCanComment() {
    return groupCanComment;
  }

  @Override
  public boolean eventIsPrivate() {
    return eventIsPrivate;
  }

  @Override
  public boolean closed() {
    return closed;
  }

  @Override
  public boolean deactivated() {
    return deactivated;
  }

  @Override
  public String lastMessageId() {
    return lastMessageId;
  }

  @Override
  public boolean lastMessageAnimated() {
    return lastMessageAnimated;
  }

  @Override
  public String lastMessageAuthorName() {
    return lastMessageAuthorName;
  }

  @Override
  public String lastMessagePrivacyMailId() {
    return lastMessagePrivacyMailId;
  }

  @Override
  public String lastMessageText() {
    return lastMessageText;
  }

  @Override
  public long lastMessageAt() {
    // Returns the raw long exactly as it was given to the builder; nothing here converts or checks
    // it.
    return lastMessageAt;
  }

  @Override
  public boolean isCurrentUserLastMessage() {
    return isCurrentUserLastMessage;
  }

  @Override
  public boolean isLastMessagePM() {
    return isLastMessagePM;
  }

  @Override
  public boolean isLastMessageDeleted() {
    return isLastMessageDeleted;
  }

  @Override
  public LastMessageType lastMessageType() {
    // Never null, because the constructor rejects a null lastMessageType.
    return lastMessageType;
  }

  @Override
  public boolean lastMessageVideoCall() {
    return lastMessageVideoCall;
  }

  @Override
  public int lastMessageCallDuration() {
    return lastMessageCallDuration;
  }

  @Override
  public short participantPublicPreKeyIdx() {
    // Returns the stored short; a negative value is kept as is.
    return participantPublicPreKeyIdx;
  }

  /**
   * Returns the same array instance held by this object, so writing into it changes what equals
   * compares and hashCode hashes for this instance.
   */
  @Override
  public byte[] participantPublicPreKey() {
    return participantPublicPreKey;
  }

  @Override
  public byte[] participantPublicKey() {
    // Same sharing as the pre-key accessor: the internal array itself is returned, or null.
    return participantPublicKey;
  }

  @Override
  public String participantIds() {
    return participantIds;
  }

  @Override
  public boolean allowToBeInvited() {
    return allowToBeInvited;
  }

  @Override
  public int commonGroupsCount() {
    return commonGroupsCount;
  }

  @Override
  public String invitationToConfirm() {
    return invitationToConfirm;
  }

  @Override
  public String invitationToRemind() {
    return invitationToRemind;
  }

  /**
   * Lists every property as name=value in field order. Null fields print as "null". The two arrays
   * go through Arrays.toString, so their contents appear, for example [1, 2], and a null array
   * prints "null".
   */
  @Override
  public String toString() {
    return "ChatThread{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "startedBy=" + startedBy + ", "
        + "chatType=" + chatType + ", "
        + "status=" + status + ", "
        + "secretChatRenewalNeeded=" + secretChatRenewalNeeded + ", "
        + "unread=" + unread + ", "
        + "robotChatLevel=" + robotChatLevel + ", "
        + "groupId=" + groupId + ", "
        + "groupColor=" + groupColor + ", "
        + "groupAvatar=" + groupAvatar + ", "
        + "groupCanComment=" + groupCanComment + ", "
        + "eventIsPrivate=" + eventIsPrivate + ", "
        + "closed=" + closed + ", "
        + "deactivated=" + deactivated + ", "
        + "lastMessageId=" + lastMessageId + ", "
        + "lastMessageAnimated=" + lastMessageAnimated + ", "
        + "lastMessageAuthorName=" + lastMessageAuthorName + ", "
        + "lastMessagePrivacyMailId=" + lastMessagePrivacyMailId + ", "
        + "lastMessageText=" + lastMessageText + ", "
        + "lastMessageAt=" + lastMessageAt + ", "
        + "isCurrentUserLastMessage=" + isCurrentUserLastMessage + ", "
        + "isLastMessagePM=" + isLastMessagePM + ", "
        + "isLastMessageDeleted=" + isLastMessageDeleted + ", "
        + "lastMessageType=" + lastMessageType + ", "
        + "lastMessageVideoCall=" + lastMessageVideoCall + ", "
        + "lastMessageCallDuration=" + lastMessageCallDuration + ", "
        + "participantPublicPreKeyIdx=" + participantPublicPreKeyIdx + ", "
        + "participantPublicPreKey=" + Arrays.toString(participantPublicPreKey) + ", "
        + "participantPublicKey=" + Arrays.toString(participantPublicKey) + ", "
        + "participantIds=" + participantIds + ", "
        + "allowToBeInvited=" + allowToBeInvited + ", "
        + "commonGroupsCount=" + commonGroupsCount + ", "
        + "invitationToConfirm=" + invitationToConfirm + ", "
        + "invitationToRemind=" + invitationToRemind
        + "}";
  }

  /**
   * Works with any ChatThread, not just this class. It reads the other object's values through its
   * accessors, so two different implementations with the same values compare equal.
   */
  @Override
  public boolean equals(Object o) {
    // Same-reference shortcut that skips comparing all 35 properties.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) drops through to return false.
    if (o instanceof ChatThread) {
      ChatThread that = (ChatThread) o;
      // Compares properties in field order and stops at the first mismatch. The five never-null
      // fields are compared with equals directly. The nullable ones use a null-safe test in which
      // two nulls match. Primitives use ==.
      return this.id.equals(that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.startedBy == null ? that.startedBy() == null : this.startedBy.equals(that.startedBy()))
          && this.chatType.equals(that.chatType())
          && this.status.equals(that.status())
          && this.secretChatRenewalNeeded == that.secretChatRenewalNeeded()
          && this.unread == that.unread()
          && this.robotChatLevel.equals(that.robotChatLevel())
          && (this.groupId == null ? that.groupId() == null : this.groupId.equals(that.groupId()))
          && this.groupColor == that.groupColor()
          && (this.groupAvatar == null ? that.groupAvatar() == null : this.groupAvatar.equals(that.groupAvatar()))
          && this.groupCanComment == that.groupCanComment()
          && this.eventIsPrivate == that.eventIsPrivate()
          && this.closed == that.closed()
          && this.deactivated == that.deactivated()
          && (this.lastMessageId == null ? that.lastMessageId() == null : this.lastMessageId.equals(that.lastMessageId()))
          && this.lastMessageAnimated == that.lastMessageAnimated()
          && (this.lastMessageAuthorName == null ? that.lastMessageAuthorName() == null : this.lastMessageAuthorName.equals(that.lastMessageAuthorName()))
          && (this.lastMessagePrivacyMailId == null ? that.lastMessagePrivacyMailId() == null : this.lastMessagePrivacyMailId.equals(that.lastMessagePrivacyMailId()))
          && (this.lastMessageText == null ? that.lastMessageText() == null : this.lastMessageText.equals(that.lastMessageText()))
          && this.lastMessageAt == that.lastMessageAt()
          && this.isCurrentUserLastMessage == that.isCurrentUserLastMessage()
          && this.isLastMessagePM == that.isLastMessagePM()
          && this.isLastMessageDeleted == that.isLastMessageDeleted()
          && this.lastMessageType.equals(that.lastMessageType())
          && this.lastMessageVideoCall == that.lastMessageVideoCall()
          && this.lastMessageCallDuration == that.lastMessageCallDuration()
          && this.participantPublicPreKeyIdx == that.participantPublicPreKeyIdx()
          && Arrays.equals(this.participantPublicPreKey, (that instanceof $AutoValue_ChatThread) ? (($AutoValue_ChatThread) that).participantPublicPreKey : that.participantPublicPreKey())
          && Arrays.equals(this.participantPublicKey, (that instanceof $AutoValue_ChatThread) ? (($AutoValue_ChatThread) that).participantPublicKey : that.participantPublicKey())
          && (this.participantIds == null ? that.participantIds() == null : this.participantIds.equals(that.participantIds()))
          && this.allowToBeInvited == that.allowToBeInvited()
          && this.commonGroupsCount == that.commonGroupsCount()
          && (this.invitationToConfirm == null ? that.invitationToConfirm() == null : this.invitationToConfirm.equals(that.invitationToConfirm()))
          && (this.invitationToRemind == null ? that.invitationToRemind() == null : this.invitationToRemind.equals(that.invitationToRemind()));
    }
    // Reached for null or for any object that is not a ChatThread.
    return false;
  }

  /**
   * Combines the fields in the same order as equals: for each field the running value is
   * multiplied by 1000003, then XORed with that field's hash. int overflow simply wraps. Equal
   * objects always get equal results, because each field's hash matches the comparison equals uses
   * for it.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // id is never null, so its hash is used without a null test. With id "a" (hash 97), this step
    // gives 1000003 ^ 97 = 999970.
    h ^= this.id.hashCode();
    h *= 1000003;
    // A null nullable field contributes 0, which keeps the hash consistent with equals treating
    // two nulls as equal.
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (startedBy == null) ? 0 : this.startedBy.hashCode();
    h *= 1000003;
    h ^= this.chatType.hashCode();
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h ^= secretChatRenewalNeeded ? 1231 : 1237;
    h *= 1000003;
    // An int field is XORed in directly, so an unread count of 0 leaves the multiplied value
    // unchanged.
    h ^= this.unread;
    h *= 1000003;
    h ^= this.robotChatLevel.hashCode();
    h *= 1000003;
    h ^= (groupId == null) ? 0 : this.groupId.hashCode();
    h *= 1000003;
    h ^= this.groupColor;
    h *= 1000003;
    h ^= (groupAvatar == null) ? 0 : this.groupAvatar.hashCode();
    h *= 1000003;
    h ^= groupCanComment ? 1231 : 1237;
    h *= 1000003;
    h ^= eventIsPrivate ? 1231 : 1237;
    h *= 1000003;
    h ^= closed ? 1231 : 1237;
    h *= 1000003;
    h ^= deactivated ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastMessageId == null) ? 0 : this.lastMessageId.hashCode();
    h *= 1000003;
    h ^= lastMessageAnimated ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastMessageAuthorName == null) ? 0 : this.lastMessageAuthorName.hashCode();
    h *= 1000003;
    h ^= (lastMessagePrivacyMailId == null) ? 0 : this.lastMessagePrivacyMailId.hashCode();
    h *= 1000003;
    h ^= (lastMessageText == null) ? 0 : this.lastMessageText.hashCode();
    h *= 1000003;
    // Folds the long into an int by XORing its high and low halves. For example, (1L << 32) | 5
    // gives 1 ^ 5 = 4.
    h ^= (int) ((lastMessageAt >>> 32) ^ lastMessageAt);
    h *= 1000003;
    h ^= isCurrentUserLastMessage ? 1231 : 1237;
    h *= 1000003;
    h ^= isLastMessagePM ? 1231 : 1237;
    h *= 1000003;
    h ^= isLastMessageDeleted ? 1231 : 1237;
    h *= 1000003;
    h ^= this.lastMessageType.hashCode();
    h *= 1000003;
    h ^= lastMessageVideoCall ? 1231 : 1237;
    h *= 1000003;
    h ^= this.lastMessageCallDuration;
    h *= 1000003;
    // The short is sign-extended before the XOR, so -1 becomes all 32 bits set and flips every bit
    // of h.
    h ^= this.participantPublicPreKeyIdx;
    h *= 1000003;
    // Arrays.hashCode hashes contents and returns 0 for null, which matches the Arrays.equals
    // comparison in equals.
    h ^= Arrays.hashCode(this.participantPublicPreKey);
    h *= 1000003;
    h ^= Arrays.hashCode(this.participantPublicKey);
    h *= 1000003;
    h ^= (participantIds == null) ? 0 : this.participantIds.hashCode();
    h *= 1000003;
    h ^= allowToBeInvited ? 1231 : 1237;
    h *= 1000003;
    h ^= this.commonGroupsCount;
    h *= 1000003;
    h ^= (invitationToConfirm == null) ? 0 : this.invitationToConfirm.hashCode();
    h *= 1000003;
    h ^= (invitationToRemind == null) ? 0 : this.invitationToRemind.hashCode();
    return h;
  }

  /**
   * Returns a Builder already filled from this instance, so a caller can change some properties
   * and build a new value while this one stays unchanged.
   */
  @Override
  protected ChatThread.Builder toBaseBuilder() {
    // The copying constructor reads every accessor, so the new builder passes the
    // required-property check without further setters. Both arrays are shared with this instance.
    return new $AutoValue_ChatThread.Builder(this);
  }

  /**
   * Collects properties one at a time before building. Primitive properties are held as wrapper
   * objects, so null means not set yet, and buildFinalFields uses that to find missing required
   * values.
   */
  static final class Builder extends ChatThread.Builder {
    private String id;
    private String name;
    private String startedBy;
    private ChatType chatType;
    private StatusType.EnumType status;
    /**
     * Boxed as Boolean: false is a real setting, while null means the setter was never called.
     */
    private Boolean secretChatRenewalNeeded;
    private Integer unread;
    private RobotChatLevel robotChatLevel;
    private String groupId;
    private Integer groupColor;
    private String groupAvatar;
    private Boolean groupCanComment;
    private Boolean eventIsPrivate;
    private Boolean closed;
    private Boolean deactivated;
    private String lastMessageId;
    private Boolean lastMessageAnimated;
    private String lastMessageAuthorName;
    private String lastMessagePrivacyMailId;
    private String lastMessageText;
    private Long lastMessageAt;
    private Boolean isCurrentUserLastMessage;
    private Boolean isLastMessagePM;
    private Boolean isLastMessageDeleted;
    private LastMessageType lastMessageType;
    private Boolean lastMessageVideoCall;
    private Integer lastMessageCallDuration;
    private Short participantPublicPreKeyIdx;
    /**
     * The arrays have no boxed form and no required check, so null here is an allowed final value.
     */
    private byte[] participantPublicPreKey;
    private byte[] participantPublicKey;
    private String participantIds;
    private Boolean allowToBeInvited;
    private Integer commonGroupsCount;
    private String invitationToConfirm;
    private String invitationToRemind;
    /**
     * Starts with every property null. Building without first setting all 22 required properties
     * fails.
     */
    Builder() {
    }
    /**
     * Copies each property through its accessor, boxing the primitives. Every required field is
     * therefore non-null afterwards, while the nullable ones may stay null.
     */
    private Builder(ChatThread source) {
      this.id = source.id();
      this.name = source.name();
      this.startedBy = source.startedBy();
      this.chatType = source.chatType();
      this.status = source.status();
      this.secretChatRenewalNeeded = source.secretChatRenewalNeeded();
      this.unread = source.unread();
      this.robotChatLevel = source.robotChatLevel();
      this.groupId = source.groupId();
      this.groupColor = source.groupColor();
      this.groupAvatar = source.groupAvatar();
      this.groupCanComment = source.groupCanComment();
      this.eventIsPrivate = source.eventIsPrivate();
      this.closed = source.closed();
      this.deactivated = source.deactivated();
      this.lastMessageId = source.lastMessageId();
      this.lastMessageAnimated = source.lastMessageAnimated();
      this.lastMessageAuthorName = source.lastMessageAuthorName();
      this.lastMessagePrivacyMailId = source.lastMessagePrivacyMailId();
      this.lastMessageText = source.lastMessageText();
      this.lastMessageAt = source.lastMessageAt();
      this.isCurrentUserLastMessage = source.isCurrentUserLastMessage();
      this.isLastMessagePM = source.isLastMessagePM();
      this.isLastMessageDeleted = source.isLastMessageDeleted();
      this.lastMessageType = source.lastMessageType();
      this.lastMessageVideoCall = source.lastMessageVideoCall();
      this.lastMessageCallDuration = source.lastMessageCallDuration();
      this.participantPublicPreKeyIdx = source.participantPublicPreKeyIdx();
      // Copies the array reference, not the bytes, so the builder and the source instance share
      // one array.
      this.participantPublicPreKey = source.participantPublicPreKey();
      this.participantPublicKey = source.participantPublicKey();
      this.participantIds = source.participantIds();
      this.allowToBeInvited = source.allowToBeInvited();
      this.commonGroupsCount = source.commonGroupsCount();
      this.invitationToConfirm = source.invitationToConfirm();
      this.invitationToRemind = source.invitationToRemind();
    }
    /**
     * Rejects null at set time rather than at build time. The setters for chatType, status,
     * robotChatLevel and lastMessageType do the same.
     */
    @Override
    public ChatThread.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      // Each setter returns this so calls can be chained. Calling one twice keeps the last value.
      return this;
    }
    @Override
    public ChatThread.Builder setName(String name) {
      // Accepts null; the built object will then return null for name.
      this.name = name;
      return this;
    }
    @Override
    public ChatThread.Builder setStartedBy(String startedBy) {
      this.startedBy = startedBy;
      return this;
    }
    @Override
    public ChatThread.Builder setChatType(ChatType chatType) {
      if (chatType == null) {
        throw new NullPointerException("Null chatType");
      }
      this.chatType = chatType;
      return this;
    }
    @Override
    public ChatThread.Builder setStatus(StatusType.EnumType status) {
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }
    /**
     * Once this is called, even with false, the property counts as set for buildFinalFields.
     */
    @Override
    public ChatThread.Builder setSecretChatRenewalNeeded(boolean secretChatRenewalNeeded) {
      this.secretChatRenewalNeeded = secretChatRenewalNeeded;
      return this;
    }
    @Override
    public ChatThread.Builder setUnread(int unread) {
      // Zero is a valid setting; only a never-called setter leaves the field null.
      this.unread = unread;
      return this;
    }
    @Override
    public ChatThread.Builder setRobotChatLevel(RobotChatLevel robotChatLevel) {
      if (robotChatLevel == null) {
        throw new NullPointerException("Null robotChatLevel");
      }
      this.robotChatLevel = robotChatLevel;
      return this;
    }
    @Override
    public ChatThread.Builder setGroupId(String groupId) {
      this.groupId = groupId;
      return this;
    }
    @Override
    public ChatThread.Builder setGroupColor(int groupColor) {
      this.groupColor = groupColor;
      return this;
    }
    @Override
    public ChatThread.Builder setGroupAvatar(String groupAvatar) {
      this.groupAvatar = groupAvatar;
      return this;
    }
    @Override
    public ChatThread.Builder setGroupCanComment(boolean groupCanComment) {
      this.groupCanComment = groupCanComment;
      return this;
    }
    @Override
    public ChatThread.Builder setEventIsPrivate(boolean eventIsPrivate) {
      this.eventIsPrivate = eventIsPrivate;
      return this;
    }
    @Override
    public ChatThread.Builder setClosed(boolean closed) {
      this.closed = closed;
      return this;
    }
    @Override
    public ChatThread.Builder setDeactivated(boolean deactivated) {
      this.deactivated = deactivated;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessageId(String lastMessageId) {
      this.lastMessageId = lastMessageId;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessageAnimated(boolean lastMessageAnimated) {
      this.lastMessageAnimated = lastMessageAnimated;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessageAuthorName(String lastMessageAuthorName) {
      this.lastMessageAuthorName = lastMessageAuthorName;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessagePrivacyMailId(String lastMessagePrivacyMailId) {
      this.lastMessagePrivacyMailId = lastMessagePrivacyMailId;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessageText(String lastMessageText) {
      this.lastMessageText = lastMessageText;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessageAt(long lastMessageAt) {
      // The long is boxed to Long, and null means lastMessageAt was never set.
      this.lastMessageAt = lastMessageAt;
      return this;
    }
    @Override
    public ChatThread.Builder setIsCurrentUserLastMessage(boolean isCurrentUserLastMessage) {
      this.isCurrentUserLastMessage = isCurrentUserLastMessage;
      return this;
    }
    @Override
    public ChatThread.Builder setIsLastMessagePM(boolean isLastMessagePM) {
      this.isLastMessagePM = isLastMessagePM;
      return this;
    }
    @Override
    public ChatThread.Builder setIsLastMessageDeleted(boolean isLastMessageDeleted) {
      this.isLastMessageDeleted = isLastMessageDeleted;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessageType(LastMessageType lastMessageType) {
      if (lastMessageType == null) {
        throw new NullPointerException("Null lastMessageType");
      }
      this.lastMessageType = lastMessageType;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessageVideoCall(boolean lastMessageVideoCall) {
      this.lastMessageVideoCall = lastMessageVideoCall;
      return this;
    }
    @Override
    public ChatThread.Builder setLastMessageCallDuration(int lastMessageCallDuration) {
      this.lastMessageCallDuration = lastMessageCallDuration;
      return this;
    }
    @Override
    public ChatThread.Builder setParticipantPublicPreKeyIdx(short participantPublicPreKeyIdx) {
      // The short is boxed, and null marks it as missing at build time.
      this.participantPublicPreKeyIdx = participantPublicPreKeyIdx;
      return this;
    }
    @Override
    public ChatThread.Builder setParticipantPublicPreKey(byte[] participantPublicPreKey) {
      // Stores the array reference without copying or a null check, so later changes the caller
      // makes to this array show up in the built object.
      this.participantPublicPreKey = participantPublicPreKey;
      return this;
    }
    @Override
    public ChatThread.Builder setParticipantPublicKey(byte[] participantPublicKey) {
      this.participantPublicKey = participantPublicKey;
      return this;
    }
    @Override
    public ChatThread.Builder setParticipantIds(String participantIds) {
      // participantIds is optional and passes null through to the built object.
      this.participantIds = participantIds;
      return this;
    }
    @Override
    public ChatThread.Builder setAllowToBeInvited(boolean allowToBeInvited) {
      this.allowToBeInvited = allowToBeInvited;
      return this;
    }
    @Override
    public ChatThread.Builder setCommonGroupsCount(int commonGroupsCount) {
      this.commonGroupsCount = commonGroupsCount;
      return this;
    }
    @Override
    public ChatThread.Builder setInvitationToConfirm(String invitationToConfirm) {
      // The two invitation properties are optional and are not checked at build.
      this.invitationToConfirm = invitationToConfirm;
      return this;
    }
    @Override
    public ChatThread.Builder setInvitationToRemind(String invitationToRemind) {
      this.invitationToRemind = invitationToRemind;
      return this;
    }
    /**
     * Checks the 22 required properties in field order and gathers the name of each unset one
     * before throwing, so a single failure reports every gap at once. The 13 optional properties
     * are not checked and may reach the new object as null.
     */
    @Override
    protected ChatThread buildFinalFields() {
      // Collects names, each preceded by a space. For example, if only id and unread are unset,
      // the message becomes "Missing required properties: id unread".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (chatType == null) {
        missing += " chatType";
      }
      if (status == null) {
        missing += " status";
      }
      if (secretChatRenewalNeeded == null) {
        missing += " secretChatRenewalNeeded";
      }
      if (unread == null) {
        missing += " unread";
      }
      if (robotChatLevel == null) {
        missing += " robotChatLevel";
      }
      if (groupColor == null) {
        missing += " groupColor";
      }
      if (groupCanComment == null) {
        missing += " groupCanComment";
      }
      if (eventIsPrivate == null) {
        missing += " eventIsPrivate";
      }
      if (closed == null) {
        missing += " closed";
      }
      if (deactivated == null) {
        missing += " deactivated";
      }
      if (lastMessageAnimated == null) {
        missing += " lastMessageAnimated";
      }
      if (lastMessageAt == null) {
        missing += " lastMessageAt";
      }
      if (isCurrentUserLastMessage == null) {
        missing += " isCurrentUserLastMessage";
      }
      if (isLastMessagePM == null) {
        missing += " isLastMessagePM";
      }
      if (isLastMessageDeleted == null) {
        missing += " isLastMessageDeleted";
      }
      if (lastMessageType == null) {
        missing += " lastMessageType";
      }
      if (lastMessageVideoCall == null) {
        missing += " lastMessageVideoCall";
      }
      if (lastMessageCallDuration == null) {
        missing += " lastMessageCallDuration";
      }
      if (participantPublicPreKeyIdx == null) {
        missing += " participantPublicPreKeyIdx";
      }
      if (allowToBeInvited == null) {
        missing += " allowToBeInvited";
      }
      if (commonGroupsCount == null) {
        missing += " commonGroupsCount";
      }
      // Throws only after every check has run, so the list in the message is complete.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes values in constructor order. The checks above guarantee that none of the boxed
      // required values passed here is null. The arrays are handed over uncopied.
      return new AutoValue_ChatThread(
          this.id,
          this.name,
          this.startedBy,
          this.chatType,
          this.status,
          this.secretChatRenewalNeeded,
          this.unread,
          this.robotChatLevel,
          this.groupId,
          this.groupColor,
          this.groupAvatar,
          this.groupCanComment,
          this.eventIsPrivate,
          this.closed,
          this.deactivated,
          this.lastMessageId,
          this.lastMessageAnimated,
          this.lastMessageAuthorName,
          this.lastMessagePrivacyMailId,
          this.lastMessageText,
          this.lastMessageAt,
          this.isCurrentUserLastMessage,
          this.isLastMessagePM,
          this.isLastMessageDeleted,
          this.lastMessageType,
          this.lastMessageVideoCall,
          this.lastMessageCallDuration,
          this.participantPublicPreKeyIdx,
          this.participantPublicPreKey,
          this.participantPublicKey,
          this.participantIds,
          this.allowToBeInvited,
          this.commonGroupsCount,
          this.invitationToConfirm,
          this.invitationToRemind);
    }
  }

}
