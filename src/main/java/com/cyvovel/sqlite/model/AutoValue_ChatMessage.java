/*
 * Holds one chat message as an immutable value with forty properties, read through accessor
 * methods and built only through the nested Builder. The Builder keeps each property in a boxed or
 * reference field, so null means "never set". Setters reject null for the eight required reference
 * properties, and buildFinalFields lists any required property still unset in one
 * IllegalStateException before calling the private constructor. toAutoValue_Builder feeds an
 * existing instance back into a new Builder, so callers can derive a changed copy. equals and
 * hashCode cover every property in declaration order and handle the fifteen nullable ones without
 * dereferencing null.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.type.AttachmentType;
import com.cyvovel.model.type.ChatMessageType;
import com.cyvovel.model.type.ContentFeature;

/**
 * Package-private and final, so code outside this package sees only ChatMessage, and nothing can
 * subclass it to change the value semantics; the private constructor leaves
 * Builder.buildFinalFields as the only way to make one.
 */
final class AutoValue_ChatMessage extends ChatMessage {

  /**
   * Non-null in every built instance, because setId rejects null and buildFinalFields rejects an
   * unset id; equals and hashCode dereference it directly on that basis.
   */
  private final String id;
  private final String threadId;
  /**
   * The seventeen primitive fields always hold a value; in the Builder their boxed twins tell "set
   * to 0 or false" apart from "not set".
   */
  private final long expiresIn;
  private final long expiresDate;
  /**
   * May be null: setPostId accepts null and buildFinalFields does not require it, so equals and
   * hashCode test it for null first.
   */
  private final String postId;
  private final String ownerId;
  private final String ownerName;
  private final String ownerAvatar;
  private final boolean failed;
  private final boolean local;
  private final boolean deleted;
  private final boolean canForward;
  private final boolean canShare;
  private final boolean currentUserMessage;
  private final long createdAt;
  private final long editedAt;
  /**
   * textPlain and eventType are optional and may be null, unlike the required reference properties
   * above them.
   */
  private final String textPlain;
  private final String eventType;
  private final boolean callWithVideo;
  private final int callDuration;
  /**
   * attachmentType and contentFeature are required and never null, even though the attachment id,
   * name and URLs that follow may all be null.
   */
  private final AttachmentType attachmentType;
  private final ContentFeature contentFeature;
  private final String attachmentId;
  private final String attachmentName;
  private final String attachmentUrl;
  private final String attachmentWebUrl;
  private final int attachmentWidth;
  private final int attachmentHeight;
  private final boolean attachmentHasLocalUrls;
  private final boolean attachmentIsAnimated;
  private final String documentName;
  private final String documentExtension;
  /**
   * Both the String documentSize, which may be null, and the required long documentLongSize are
   * kept; equals compares them independently, so two messages with the same long size but
   * different size text are not equal.
   */
  private final String documentSize;
  private final long documentLongSize;
  private final String audioDuration;
  private final String availableResolutions;
  private final String messageText;
  /**
   * Required and never null; equals calls messageType.equals directly without a null check.
   */
  private final ChatMessageType.EnumType messageType;
  private final String stickerPackage;
  private final String stickerId;

  /**
   * Performs no validation of its own and relies on the Builder having checked every required
   * property. Arguments are positional: swapping two adjacent parameters of the same type, for
   * example ownerName and ownerAvatar, would still compile but store values in the wrong fields.
   */
  private AutoValue_ChatMessage(
      String id,
      String threadId,
      long expiresIn,
      long expiresDate,
      String postId,
      String ownerId,
      String ownerName,
      String ownerAvatar,
      boolean failed,
      boolean local,
      boolean deleted,
      boolean canForward,
      boolean canShare,
      boolean currentUserMessage,
      long createdAt,
      long editedAt,
      String textPlain,
      String eventType,
      boolean callWithVideo,
      int callDuration,
      AttachmentType attachmentType,
      ContentFeature contentFeature,
      String attachmentId,
      String attachmentName,
      String attachmentUrl,
      String attachmentWebUrl,
      int attachmentWidth,
      int attachmentHeight,
      boolean attachmentHasLocalUrls,
      boolean attachmentIsAnimated,
      String documentName,
      String documentExtension,
      String documentSize,
      long documentLongSize,
      String audioDuration,
      String availableResolutions,
      String messageText,
      ChatMessageType.EnumType messageType,
      String stickerPackage,
      String stickerId) {
    this.id = id;
    this.threadId = threadId;
    this.expiresIn = expiresIn;
    this.expiresDate = expiresDate;
    this.postId = postId;
    this.ownerId = ownerId;
    this.ownerName = ownerName;
    this.ownerAvatar = ownerAvatar;
    this.failed = failed;
    this.local = local;
    this.deleted = deleted;
    this.canForward = canForward;
    this.canShare = canShare;
    this.currentUserMessage = currentUserMessage;
    this.createdAt = createdAt;
    this.editedAt = editedAt;
    this.textPlain = textPlain;
    this.eventType = eventType;
    this.callWithVideo = callWithVideo;
    this.callDuration = callDuration;
    this.attachmentType = attachmentType;
    this.contentFeature = contentFeature;
    this.attachmentId = attachmentId;
    this.attachmentName = attachmentName;
    this.attachmentUrl = attachmentUrl;
    this.attachmentWebUrl = attachmentWebUrl;
    this.attachmentWidth = attachmentWidth;
    this.attachmentHeight = attachmentHeight;
    this.attachmentHasLocalUrls = attachmentHasLocalUrls;
    this.attachmentIsAnimated = attachmentIsAnimated;
    this.documentName = documentName;
    this.documentExtension = documentExtension;
    this.documentSize = documentSize;
    this.documentLongSize = documentLongSize;
    this.audioDuration = audioDuration;
    this.availableResolutions = availableResolutions;
    this.messageText = messageText;
    this.messageType = messageType;
    this.stickerPackage = stickerPackage;
    this.stickerId = stickerId;
  }

  /**
   * Each accessor returns its stored field unchanged; required reference properties never return
   * null, and the nullable ones return whatever was set, null included.
   */
  @Override
  public String id() {
    return id;
  }

  @Override
  public String threadId() {
    return threadId;
  }

  /**
   * Returns the stored long as set through the Builder; no unit or range is enforced here, so zero
   * or negative values pass through.
   */
  @Override
  public long expiresIn() {
    return expiresIn;
  }

  @Override
  public long expiresDate() {
    return expiresDate;
  }

  @Override
  public String postId() {
    return postId;
  }

  @Override
  public String ownerId() {
    return ownerId;
  }

  @Override
  public String ownerName() {
    return ownerName;
  }

  @Override
  public String ownerAvatar() {
    return ownerAvatar;
  }

  /**
   * Like the other boolean accessors, returns the value fixed at build time; a changed flag means
   * building a new instance via toAutoValue_Builder.
   */
  @Override
  public boolean failed() {
    return failed;
  }

  @Override
  public boolean local() {
    return local;
  }

  @Override
  public boolean deleted() {
    return deleted;
  }

  @Override
  public boolean canForward() {
    return canForward;
  }

  @Override
  public boolean canShare() {
    return canShare;
  }

  @Override
  public boolean currentUserMessage() {
    return currentUserMessage;
  }

  @Override
  public long createdAt() {
    return createdAt;
  }

  @Override
  public long editedAt() {
    return editedAt;
  }

  @Override
  public String textPlain() {
    return textPlain;
  }

  @Override
  public String eventType() {
    return eventType;
  }

  @Override
  public boolean callWithVideo() {
    return callWithVideo;
  }

  @Override
  public int callDuration() {
    return callDuration;
  }

  @Override
  public AttachmentType attachmentType() {
    return attachmentType;
  }

  @Override
  public ContentFeature contentFeature() {
    return contentFeature;
  }

  @Override
  public String attachmentId() {
    return attachmentId;
  }

  @Override
  public String attachmentName() {
    return attachmentName;
  }

  @Override
  public String attachmentUrl() {
    return attachmentUrl;
  }

  @Override
  public String attachmentWebUrl() {
    return attachmentWebUrl;
  }

  @Override
  public int attachmentWidth() {
    return attachmentWidth;
  }

  @Override
  public int attachmentHeight() {
    return attachmentHeight;
  }

  @Override
  public boolean attachmentHasLocalUrls() {
    return attachmentHasLocalUrls;
  }

  @Override
  public boolean attachmentIsAnimated() {
    return attachmentIsAnimated;
  }

  @Override
  public String documentName() {
    return documentName;
  }

  @Override
  public String documentExtension() {
    return documentExtension;
  }

  @Override
  public String documentSize() {
    return documentSize;
  }

  /**
   * The numeric companion to documentSize; it is required, so it holds a value even when
   * documentSize is null.
   */
  @Override
  public long documentLongSize() {
    return documentLongSize;
  }

  @Override
  public String audioDuration() {
    return audioDuration;
  }

  @Override
  public String availableResolutions() {
    return availableResolutions;
  }

  @Override
  public String messageText() {
    return messageText;
  }

  @Override
  public ChatMessageType.EnumType messageType() {
    return messageType;
  }

  @Override
  public String stickerPackage() {
    return stickerPackage;
  }

  @Override
  public String stickerId() {
    return stickerId;
  }

  @Override
  public String toString() {
    // Lists every property in declaration order as name=value pairs separated by ", " inside
    // "ChatMessage{...}". String concatenation prints a null property as "null", so a message with
    // no postId shows "postId=null", and the text content properties appear in full.
    return "ChatMessage{"
        + "id=" + id + ", "
        + "threadId=" + threadId + ", "
        + "expiresIn=" + expiresIn + ", "
        + "expiresDate=" + expiresDate + ", "
        + "postId=" + postId + ", "
        + "ownerId=" + ownerId + ", "
        + "ownerName=" + ownerName + ", "
        + "ownerAvatar=" + ownerAvatar + ", "
        + "failed=" + failed + ", "
        + "local=" + local + ", "
        + "deleted=" + deleted + ", "
        + "canForward=" + canForward + ", "
        + "canShare=" + canShare + ", "
        + "currentUserMessage=" + currentUserMessage + ", "
        + "createdAt=" + createdAt + ", "
        + "editedAt=" + editedAt + ", "
        + "textPlain=" + textPlain + ", "
        + "eventType=" + eventType + ", "
        + "callWithVideo=" + callWithVideo + ", "
        + "callDuration=" + callDuration + ", "
        + "attachmentType=" + attachmentType + ", "
        + "contentFeature=" + contentFeature + ", "
        + "attachmentId=" + attachmentId + ", "
        + "attachmentName=" + attachmentName + ", "
        + "attachmentUrl=" + attachmentUrl + ", "
        + "attachmentWebUrl=" + attachmentWebUrl + ", "
        + "attachmentWidth=" + attachmentWidth + ", "
        + "attachmentHeight=" + attachmentHeight + ", "
        + "attachmentHasLocalUrls=" + attachmentHasLocalUrls + ", "
        + "attachmentIsAnimated=" + attachmentIsAnimated + ", "
        + "documentName=" + documentName + ", "
        + "documentExtension=" + documentExtension + ", "
        + "documentSize=" + documentSize + ", "
        + "documentLongSize=" + documentLongSize + ", "
        + "audioDuration=" + audioDuration + ", "
        + "availableResolutions=" + availableResolutions + ", "
        + "messageText=" + messageText + ", "
        + "messageType=" + messageType + ", "
        + "stickerPackage=" + stickerPackage + ", "
        + "stickerId=" + stickerId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an instance always equals itself without comparing forty properties.
    if (o == this) {
      return true;
    }
    // Accepts any ChatMessage, not only this class, and reads the other side through its
    // accessors, so equality holds across ChatMessage implementations that return the same values.
    if (o instanceof ChatMessage) {
      ChatMessage that = (ChatMessage) o;
      // Required references use equals directly, nullable ones first check this side for null and
      // then require the other side to be null too, and primitives use ==. The && chain stops at
      // the first differing property, so equal messages cost every comparison and different ones
      // usually far fewer.
      return (this.id.equals(that.id()))
           && (this.threadId.equals(that.threadId()))
           && (this.expiresIn == that.expiresIn())
           && (this.expiresDate == that.expiresDate())
           && ((this.postId == null) ? (that.postId() == null) : this.postId.equals(that.postId()))
           && (this.ownerId.equals(that.ownerId()))
           && (this.ownerName.equals(that.ownerName()))
           && (this.ownerAvatar.equals(that.ownerAvatar()))
           && (this.failed == that.failed())
           && (this.local == that.local())
           && (this.deleted == that.deleted())
           && (this.canForward == that.canForward())
           && (this.canShare == that.canShare())
           && (this.currentUserMessage == that.currentUserMessage())
           && (this.createdAt == that.createdAt())
           && (this.editedAt == that.editedAt())
           && ((this.textPlain == null) ? (that.textPlain() == null) : this.textPlain.equals(that.textPlain()))
           && ((this.eventType == null) ? (that.eventType() == null) : this.eventType.equals(that.eventType()))
           && (this.callWithVideo == that.callWithVideo())
           && (this.callDuration == that.callDuration())
           && (this.attachmentType.equals(that.attachmentType()))
           && (this.contentFeature.equals(that.contentFeature()))
           && ((this.attachmentId == null) ? (that.attachmentId() == null) : this.attachmentId.equals(that.attachmentId()))
           && ((this.attachmentName == null) ? (that.attachmentName() == null) : this.attachmentName.equals(that.attachmentName()))
           && ((this.attachmentUrl == null) ? (that.attachmentUrl() == null) : this.attachmentUrl.equals(that.attachmentUrl()))
           && ((this.attachmentWebUrl == null) ? (that.attachmentWebUrl() == null) : this.attachmentWebUrl.equals(that.attachmentWebUrl()))
           && (this.attachmentWidth == that.attachmentWidth())
           && (this.attachmentHeight == that.attachmentHeight())
           && (this.attachmentHasLocalUrls == that.attachmentHasLocalUrls())
           && (this.attachmentIsAnimated == that.attachmentIsAnimated())
           && ((this.documentName == null) ? (that.documentName() == null) : this.documentName.equals(that.documentName()))
           && ((this.documentExtension == null) ? (that.documentExtension() == null) : this.documentExtension.equals(that.documentExtension()))
           && ((this.documentSize == null) ? (that.documentSize() == null) : this.documentSize.equals(that.documentSize()))
           && (this.documentLongSize == that.documentLongSize())
           && ((this.audioDuration == null) ? (that.audioDuration() == null) : this.audioDuration.equals(that.audioDuration()))
           && ((this.availableResolutions == null) ? (that.availableResolutions() == null) : this.availableResolutions.equals(that.availableResolutions()))
           && ((this.messageText == null) ? (that.messageText() == null) : this.messageText.equals(that.messageText()))
           && (this.messageType.equals(that.messageType()))
           && ((this.stickerPackage == null) ? (that.stickerPackage() == null) : this.stickerPackage.equals(that.stickerPackage()))
           && ((this.stickerId == null) ? (that.stickerId() == null) : this.stickerId.equals(that.stickerId()));
    }
    // Anything that is not a ChatMessage, null included, is unequal, since instanceof is false for
    // null.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in declaration order multiplies by 1000003 and XORs in
    // that property's hash. Order matters: swapping two properties' steps changes the result.
    // Example for the first step with id "a" (String hash 97): 1 * 1000003 = 1000003, then 1000003
    // ^ 97 = 999970.
    int h = 1;
    // Int multiplication wraps on overflow in Java, which happens after a few steps; the result
    // stays deterministic for equal inputs.
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.threadId.hashCode();
    h *= 1000003;
    // Folds a long to an int by XORing its high and low 32 bits, the same value Long.hashCode
    // gives. Example: 0x0000000100000002 gives high word 1 and low word 2, and 1 ^ 2 = 3.
    h ^= (int) ((this.expiresIn >>> 32) ^ this.expiresIn);
    h *= 1000003;
    h ^= (int) ((this.expiresDate >>> 32) ^ this.expiresDate);
    h *= 1000003;
    // A null nullable property contributes 0, which matches equals treating two nulls as equal, so
    // equal messages still hash alike.
    h ^= (postId == null) ? 0 : this.postId.hashCode();
    h *= 1000003;
    h ^= this.ownerId.hashCode();
    h *= 1000003;
    h ^= this.ownerName.hashCode();
    h *= 1000003;
    h ^= this.ownerAvatar.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
    // returns.
    h ^= this.failed ? 1231 : 1237;
    h *= 1000003;
    h ^= this.local ? 1231 : 1237;
    h *= 1000003;
    h ^= this.deleted ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canForward ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canShare ? 1231 : 1237;
    h *= 1000003;
    h ^= this.currentUserMessage ? 1231 : 1237;
    h *= 1000003;
    h ^= (int) ((this.createdAt >>> 32) ^ this.createdAt);
    h *= 1000003;
    h ^= (int) ((this.editedAt >>> 32) ^ this.editedAt);
    h *= 1000003;
    h ^= (textPlain == null) ? 0 : this.textPlain.hashCode();
    h *= 1000003;
    h ^= (eventType == null) ? 0 : this.eventType.hashCode();
    h *= 1000003;
    h ^= this.callWithVideo ? 1231 : 1237;
    h *= 1000003;
    // Int properties are XORed in as they are, with no folding.
    h ^= this.callDuration;
    h *= 1000003;
    h ^= this.attachmentType.hashCode();
    h *= 1000003;
    h ^= this.contentFeature.hashCode();
    h *= 1000003;
    h ^= (attachmentId == null) ? 0 : this.attachmentId.hashCode();
    h *= 1000003;
    h ^= (attachmentName == null) ? 0 : this.attachmentName.hashCode();
    h *= 1000003;
    h ^= (attachmentUrl == null) ? 0 : this.attachmentUrl.hashCode();
    h *= 1000003;
    h ^= (attachmentWebUrl == null) ? 0 : this.attachmentWebUrl.hashCode();
    h *= 1000003;
    h ^= this.attachmentWidth;
    h *= 1000003;
    h ^= this.attachmentHeight;
    h *= 1000003;
    h ^= this.attachmentHasLocalUrls ? 1231 : 1237;
    h *= 1000003;
    h ^= this.attachmentIsAnimated ? 1231 : 1237;
    h *= 1000003;
    h ^= (documentName == null) ? 0 : this.documentName.hashCode();
    h *= 1000003;
    h ^= (documentExtension == null) ? 0 : this.documentExtension.hashCode();
    h *= 1000003;
    h ^= (documentSize == null) ? 0 : this.documentSize.hashCode();
    h *= 1000003;
    h ^= (int) ((this.documentLongSize >>> 32) ^ this.documentLongSize);
    h *= 1000003;
    h ^= (audioDuration == null) ? 0 : this.audioDuration.hashCode();
    h *= 1000003;
    h ^= (availableResolutions == null) ? 0 : this.availableResolutions.hashCode();
    h *= 1000003;
    h ^= (messageText == null) ? 0 : this.messageText.hashCode();
    h *= 1000003;
    // Required, so hashed without a null check, like the other required references.
    h ^= this.messageType.hashCode();
    h *= 1000003;
    h ^= (stickerPackage == null) ? 0 : this.stickerPackage.hashCode();
    h *= 1000003;
    // The last property's hash; the equals and hashCode property sets must stay identical, or
    // equal messages could hash differently.
    h ^= (stickerId == null) ? 0 : this.stickerId.hashCode();
    return h;
  }

  /**
   * Starts a Builder already holding every property of this message; changing that Builder and
   * building yields a new instance and leaves this one untouched, since its fields are final.
   */
  @Override
  protected ChatMessage.Builder toAutoValue_Builder() {
    return new AutoValue_ChatMessage.Builder(this);
  }

  /**
   * Mutable and not thread-safe; it holds a value per property until buildFinalFields copies them
   * into a new immutable message. Primitive properties use Long, Boolean and Integer so null can
   * mean "never set".
   */
  static final class Builder extends ChatMessage.Builder {
    private String id;
    private String threadId;
    private Long expiresIn;
    private Long expiresDate;
    private String postId;
    private String ownerId;
    private String ownerName;
    private String ownerAvatar;
    private Boolean failed;
    private Boolean local;
    private Boolean deleted;
    private Boolean canForward;
    private Boolean canShare;
    private Boolean currentUserMessage;
    private Long createdAt;
    private Long editedAt;
    private String textPlain;
    private String eventType;
    private Boolean callWithVideo;
    private Integer callDuration;
    private AttachmentType attachmentType;
    private ContentFeature contentFeature;
    private String attachmentId;
    private String attachmentName;
    private String attachmentUrl;
    private String attachmentWebUrl;
    private Integer attachmentWidth;
    private Integer attachmentHeight;
    private Boolean attachmentHasLocalUrls;
    private Boolean attachmentIsAnimated;
    private String documentName;
    private String documentExtension;
    private String documentSize;
    private Long documentLongSize;
    private String audioDuration;
    private String availableResolutions;
    private String messageText;
    private ChatMessageType.EnumType messageType;
    private String stickerPackage;
    private String stickerId;
    /**
     * Starts with every field null, so every required property must be set before building.
     */
    Builder() {
    }
    /**
     * Copies every property through source's accessors. Primitives are autoboxed, so all of them
     * count as set; nullable properties copy as they are, and a null in source stays null here.
     */
    private Builder(ChatMessage source) {
      this.id = source.id();
      this.threadId = source.threadId();
      this.expiresIn = source.expiresIn();
      this.expiresDate = source.expiresDate();
      this.postId = source.postId();
      this.ownerId = source.ownerId();
      this.ownerName = source.ownerName();
      this.ownerAvatar = source.ownerAvatar();
      this.failed = source.failed();
      this.local = source.local();
      this.deleted = source.deleted();
      this.canForward = source.canForward();
      this.canShare = source.canShare();
      this.currentUserMessage = source.currentUserMessage();
      this.createdAt = source.createdAt();
      this.editedAt = source.editedAt();
      this.textPlain = source.textPlain();
      this.eventType = source.eventType();
      this.callWithVideo = source.callWithVideo();
      this.callDuration = source.callDuration();
      this.attachmentType = source.attachmentType();
      this.contentFeature = source.contentFeature();
      this.attachmentId = source.attachmentId();
      this.attachmentName = source.attachmentName();
      this.attachmentUrl = source.attachmentUrl();
      this.attachmentWebUrl = source.attachmentWebUrl();
      this.attachmentWidth = source.attachmentWidth();
      this.attachmentHeight = source.attachmentHeight();
      this.attachmentHasLocalUrls = source.attachmentHasLocalUrls();
      this.attachmentIsAnimated = source.attachmentIsAnimated();
      this.documentName = source.documentName();
      this.documentExtension = source.documentExtension();
      this.documentSize = source.documentSize();
      this.documentLongSize = source.documentLongSize();
      this.audioDuration = source.audioDuration();
      this.availableResolutions = source.availableResolutions();
      this.messageText = source.messageText();
      this.messageType = source.messageType();
      this.stickerPackage = source.stickerPackage();
      this.stickerId = source.stickerId();
    }
    /**
     * Called to finish a build; it produces a new instance on each call, so one Builder can build
     * several messages, each reflecting the values at that time.
     */
    @Override
    protected ChatMessage buildFinalFields() {
      // Collects names rather than failing on the first gap, so one exception reports every
      // missing property. For example, with no id or threadId set, missing becomes " id threadId"
      // and the message reads "Missing required properties: id threadId".
      String missing = "";
      // Only the twenty-five required properties are checked here; the fifteen nullable ones may
      // stay unset and are passed on as null.
      if (this.id == null) {
        missing += " id";
      }
      if (this.threadId == null) {
        missing += " threadId";
      }
      if (this.expiresIn == null) {
        missing += " expiresIn";
      }
      if (this.expiresDate == null) {
        missing += " expiresDate";
      }
      if (this.ownerId == null) {
        missing += " ownerId";
      }
      if (this.ownerName == null) {
        missing += " ownerName";
      }
      if (this.ownerAvatar == null) {
        missing += " ownerAvatar";
      }
      if (this.failed == null) {
        missing += " failed";
      }
      if (this.local == null) {
        missing += " local";
      }
      if (this.deleted == null) {
        missing += " deleted";
      }
      if (this.canForward == null) {
        missing += " canForward";
      }
      if (this.canShare == null) {
        missing += " canShare";
      }
      if (this.currentUserMessage == null) {
        missing += " currentUserMessage";
      }
      if (this.createdAt == null) {
        missing += " createdAt";
      }
      if (this.editedAt == null) {
        missing += " editedAt";
      }
      if (this.callWithVideo == null) {
        missing += " callWithVideo";
      }
      if (this.callDuration == null) {
        missing += " callDuration";
      }
      if (this.attachmentType == null) {
        missing += " attachmentType";
      }
      if (this.contentFeature == null) {
        missing += " contentFeature";
      }
      if (this.attachmentWidth == null) {
        missing += " attachmentWidth";
      }
      if (this.attachmentHeight == null) {
        missing += " attachmentHeight";
      }
      if (this.attachmentHasLocalUrls == null) {
        missing += " attachmentHasLocalUrls";
      }
      if (this.attachmentIsAnimated == null) {
        missing += " attachmentIsAnimated";
      }
      if (this.documentLongSize == null) {
        missing += " documentLongSize";
      }
      if (this.messageType == null) {
        missing += " messageType";
      }
      // Non-empty means at least one required property was never set, so nothing is built.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed primitive fields are unboxed here; the checks above have already ruled out null,
      // so unboxing cannot throw. Argument order must match the constructor's parameter order
      // exactly.
      return new AutoValue_ChatMessage(
          this.id,
          this.threadId,
          this.expiresIn,
          this.expiresDate,
          this.postId,
          this.ownerId,
          this.ownerName,
          this.ownerAvatar,
          this.failed,
          this.local,
          this.deleted,
          this.canForward,
          this.canShare,
          this.currentUserMessage,
          this.createdAt,
          this.editedAt,
          this.textPlain,
          this.eventType,
          this.callWithVideo,
          this.callDuration,
          this.attachmentType,
          this.contentFeature,
          this.attachmentId,
          this.attachmentName,
          this.attachmentUrl,
          this.attachmentWebUrl,
          this.attachmentWidth,
          this.attachmentHeight,
          this.attachmentHasLocalUrls,
          this.attachmentIsAnimated,
          this.documentName,
          this.documentExtension,
          this.documentSize,
          this.documentLongSize,
          this.audioDuration,
          this.availableResolutions,
          this.messageText,
          this.messageType,
          this.stickerPackage,
          this.stickerId);
    }
    @Override
    public ChatMessage.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ChatMessage.Builder setThreadId(String threadId) {
      if (threadId == null) {
        throw new NullPointerException("Null threadId");
      }
      this.threadId = threadId;
      return this;
    }
    @Override
    public ChatMessage.Builder setExpiresIn(long expiresIn) {
      this.expiresIn = expiresIn;
      return this;
    }
    @Override
    public ChatMessage.Builder setExpiresDate(long expiresDate) {
      this.expiresDate = expiresDate;
      return this;
    }
    @Override
    public ChatMessage.Builder setPostId(String postId) {
      this.postId = postId;
      return this;
    }
    @Override
    public ChatMessage.Builder setOwnerId(String ownerId) {
      if (ownerId == null) {
        throw new NullPointerException("Null ownerId");
      }
      this.ownerId = ownerId;
      return this;
    }
    @Override
    public ChatMessage.Builder setOwnerName(String ownerName) {
      if (ownerName == null) {
        throw new NullPointerException("Null ownerName");
      }
      this.ownerName = ownerName;
      return this;
    }
    @Override
    public ChatMessage.Builder setOwnerAvatar(String ownerAvatar) {
      if (ownerAvatar == null) {
        throw new NullPointerException("Null ownerAvatar");
      }
      this.ownerAvatar = ownerAvatar;
      return this;
    }
    @Override
    public ChatMessage.Builder setFailed(boolean failed) {
      this.failed = failed;
      return this;
    }
    @Override
    public ChatMessage.Builder setLocal(boolean local) {
      this.local = local;
      return this;
    }
    @Override
    public ChatMessage.Builder setDeleted(boolean deleted) {
      this.deleted = deleted;
      return this;
    }
    @Override
    public ChatMessage.Builder setCanForward(boolean canForward) {
      this.canForward = canForward;
      return this;
    }
    @Override
    public ChatMessage.Builder setCanShare(boolean canShare) {
      this.canShare = canShare;
      return this;
    }
    @Override
    public ChatMessage.Builder setCurrentUserMessage(boolean currentUserMessage) {
      this.currentUserMessage = currentUserMessage;
      return this;
    }
    @Override
    public ChatMessage.Builder setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public ChatMessage.Builder setEditedAt(long editedAt) {
      this.editedAt = editedAt;
      return this;
    }
    @Override
    public ChatMessage.Builder setTextPlain(String textPlain) {
      this.textPlain = textPlain;
      return this;
    }
    @Override
    public ChatMessage.Builder setEventType(String eventType) {
      this.eventType = eventType;
      return this;
    }
    @Override
    public ChatMessage.Builder setCallWithVideo(boolean callWithVideo) {
      this.callWithVideo = callWithVideo;
      return this;
    }
    @Override
    public ChatMessage.Builder setCallDuration(int callDuration) {
      this.callDuration = callDuration;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentType(AttachmentType attachmentType) {
      if (attachmentType == null) {
        throw new NullPointerException("Null attachmentType");
      }
      this.attachmentType = attachmentType;
      return this;
    }
    @Override
    public ChatMessage.Builder setContentFeature(ContentFeature contentFeature) {
      if (contentFeature == null) {
        throw new NullPointerException("Null contentFeature");
      }
      this.contentFeature = contentFeature;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentId(String attachmentId) {
      this.attachmentId = attachmentId;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentName(String attachmentName) {
      this.attachmentName = attachmentName;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentUrl(String attachmentUrl) {
      this.attachmentUrl = attachmentUrl;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentWebUrl(String attachmentWebUrl) {
      this.attachmentWebUrl = attachmentWebUrl;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentWidth(int attachmentWidth) {
      this.attachmentWidth = attachmentWidth;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentHeight(int attachmentHeight) {
      this.attachmentHeight = attachmentHeight;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentHasLocalUrls(boolean attachmentHasLocalUrls) {
      this.attachmentHasLocalUrls = attachmentHasLocalUrls;
      return this;
    }
    @Override
    public ChatMessage.Builder setAttachmentIsAnimated(boolean attachmentIsAnimated) {
      this.attachmentIsAnimated = attachmentIsAnimated;
      return this;
    }
    @Override
    public ChatMessage.Builder setDocumentName(String documentName) {
      this.documentName = documentName;
      return this;
    }
    @Override
    public ChatMessage.Builder setDocumentExtension(String documentExtension) {
      this.documentExtension = documentExtension;
      return this;
    }
    @Override
    public ChatMessage.Builder setDocumentSize(String documentSize) {
      this.documentSize = documentSize;
      return this;
    }
    @Override
    public ChatMessage.Builder setDocumentLongSize(long documentLongSize) {
      this.documentLongSize = documentLongSize;
      return this;
    }
    @Override
    public ChatMessage.Builder setAudioDuration(String audioDuration) {
      this.audioDuration = audioDuration;
      return this;
    }
    @Override
    public ChatMessage.Builder setAvailableResolutions(String availableResolutions) {
      this.availableResolutions = availableResolutions;
      return this;
    }
    @Override
    public ChatMessage.Builder setMessageText(String messageText) {
      this.messageText = messageText;
      return this;
    }
    @Override
    public ChatMessage.Builder setMessageType(ChatMessageType.EnumType messageType) {
      if (messageType == null) {
        throw new NullPointerException("Null messageType");
      }
      this.messageType = messageType;
      return this;
    }
    @Override
    public ChatMessage.Builder setStickerPackage(String stickerPackage) {
      this.stickerPackage = stickerPackage;
      return this;
    }
    @Override
    public ChatMessage.Builder setStickerId(String stickerId) {
      this.stickerId = stickerId;
      return this;
    }
  }

}
