/*
 * Immutable value object holding one comment's data: its identifiers, owner details, permission
 * and state flags, two long timestamps, and optional photo, audio, link, sticker and document
 * attachment fields. The private constructor is called only from the nested Builder's
 * buildFinalFields, so every instance passes that method's required-property check first.
 * toBaseBuilder goes the other way, copying an existing instance into a fresh Builder so a changed
 * copy can be built without touching the original. equals and hashCode cover the same fields in
 * the same order and handle the optional strings null-safely, so equal comments hash alike.
 */
package com.cyvovel.sqlite.model;

/**
 * Every field is final and assigned once in the constructor, and no method here reassigns one, so
 * an instance cannot change after it is built; a different value means a new instance made through
 * toBaseBuilder and the Builder.
 */
final class AutoValue_Comment extends Comment {

  /**
   * id, hashTag, postId, groupId, ownerId, ownerName and ownerAvatar are never null in a built
   * instance: their setters throw on null and buildFinalFields rejects them if unset. equals and
   * hashCode rely on this by calling methods on them directly.
   */
  private final String id;
  private final boolean inProfile;
  private final String hashTag;
  private final String postId;
  private final int repliesCount;
  private final boolean postedByPage;
  private final boolean textExpanded;
  private final String groupId;
  /**
   * pageId and eventId are optional: their setters accept null and buildFinalFields does not check
   * them, so they are compared and hashed with explicit null checks.
   */
  private final String pageId;
  private final boolean pageIsVerified;
  private final String eventId;
  private final String ownerId;
  private final String ownerName;
  private final String ownerAvatar;
  private final boolean isNSFWAvatar;
  private final boolean local;
  private final boolean pending;
  private final boolean canEmojify;
  private final boolean attachmentHasLocalUrls;
  private final boolean canRemove;
  private final boolean canEdit;
  private final boolean follows;
  private final boolean currentUserPost;
  /**
   * createdAt and editedAt are stored exactly as given to the builder; nothing here checks their
   * order or range, so editedAt may be less than createdAt or zero.
   */
  private final long createdAt;
  private final long editedAt;
  /**
   * textPlain and every attachment string from photoId through documentSize are optional and may
   * be null; only the primitive attachment fields are required by buildFinalFields.
   */
  private final String textPlain;
  private final String photoId;
  private final String photoName;
  private final String photoMime;
  private final String photoUrl;
  /**
   * photoHeight and photoWidth must be set before building even when there is no photo, but any
   * int is accepted, including zero or negative values.
   */
  private final int photoHeight;
  private final int photoWidth;
  private final boolean photoIsAnimated;
  /**
   * hasPhoto, hasAudio and hasLink are independent flags; nothing here ties them to whether the
   * matching url fields are null, so callers must keep them consistent themselves.
   */
  private final boolean hasPhoto;
  private final String audioUrl;
  private final String audioDuration;
  private final boolean hasAudio;
  private final String linkUrl;
  private final String linkTitle;
  private final String linkDescription;
  private final String linkThumbnail;
  private final boolean hasLink;
  private final boolean linkThumbnailExists;
  private final String stickerPackage;
  private final String stickerId;
  private final String documentName;
  private final String documentExtension;
  private final String documentUrl;
  private final String documentWebUrl;
  /**
   * documentSize (a string) and documentLongSize (a long) are set separately and never derived
   * from each other, so they can disagree.
   */
  private final String documentSize;
  private final long documentLongSize;
  private final boolean isRefpost;

  /**
   * Takes primitives while the Builder holds boxed values; buildFinalFields passes its boxed
   * fields here only after confirming none of the required ones is null, so the unboxing cannot
   * throw.
   */
  private AutoValue_Comment(
      String id,
      boolean inProfile,
      String hashTag,
      String postId,
      int repliesCount,
      boolean postedByPage,
      boolean textExpanded,
      String groupId,
      String pageId,
      boolean pageIsVerified,
      String eventId,
      String ownerId,
      String ownerName,
      String ownerAvatar,
      boolean isNSFWAvatar,
      boolean local,
      boolean pending,
      boolean canEmojify,
      boolean attachmentHasLocalUrls,
      boolean canRemove,
      boolean canEdit,
      boolean follows,
      boolean currentUserPost,
      long createdAt,
      long editedAt,
      String textPlain,
      String photoId,
      String photoName,
      String photoMime,
      String photoUrl,
      int photoHeight,
      int photoWidth,
      boolean photoIsAnimated,
      boolean hasPhoto,
      String audioUrl,
      String audioDuration,
      boolean hasAudio,
      String linkUrl,
      String linkTitle,
      String linkDescription,
      String linkThumbnail,
      boolean hasLink,
      boolean linkThumbnailExists,
      String stickerPackage,
      String stickerId,
      String documentName,
      String documentExtension,
      String documentUrl,
      String documentWebUrl,
      String documentSize,
      long documentLongSize,
      boolean isRefpost) {
    // Fields are assigned straight from the arguments with no checks, leaving validation entirely
    // to the Builder. The only reference-typed fields are Strings, which are immutable, so sharing
    // them with the builder cannot let later changes leak in.
    this.id = id;
    this.inProfile = inProfile;
    this.hashTag = hashTag;
    this.postId = postId;
    this.repliesCount = repliesCount;
    this.postedByPage = postedByPage;
    this.textExpanded = textExpanded;
    this.groupId = groupId;
    this.pageId = pageId;
    this.pageIsVerified = pageIsVerified;
    this.eventId = eventId;
    this.ownerId = ownerId;
    this.ownerName = ownerName;
    this.ownerAvatar = ownerAvatar;
    this.isNSFWAvatar = isNSFWAvatar;
    this.local = local;
    this.pending = pending;
    this.canEmojify = canEmojify;
    this.attachmentHasLocalUrls = attachmentHasLocalUrls;
    this.canRemove = canRemove;
    this.canEdit = canEdit;
    this.follows = follows;
    this.currentUserPost = currentUserPost;
    this.createdAt = createdAt;
    this.editedAt = editedAt;
    this.textPlain = textPlain;
    this.photoId = photoId;
    this.photoName = photoName;
    this.photoMime = photoMime;
    this.photoUrl = photoUrl;
    this.photoHeight = photoHeight;
    this.photoWidth = photoWidth;
    this.photoIsAnimated = photoIsAnimated;
    this.hasPhoto = hasPhoto;
    this.audioUrl = audioUrl;
    this.audioDuration = audioDuration;
    this.hasAudio = hasAudio;
    this.linkUrl = linkUrl;
    this.linkTitle = linkTitle;
    this.linkDescription = linkDescription;
    this.linkThumbnail = linkThumbnail;
    this.hasLink = hasLink;
    this.linkThumbnailExists = linkThumbnailExists;
    this.stickerPackage = stickerPackage;
    this.stickerId = stickerId;
    this.documentName = documentName;
    this.documentExtension = documentExtension;
    this.documentUrl = documentUrl;
    this.documentWebUrl = documentWebUrl;
    this.documentSize = documentSize;
    this.documentLongSize = documentLongSize;
    this.isRefpost = isRefpost;
  }

  /**
   * Each accessor returns its stored field unchanged, with no defaults substituted; optional
   * string accessors can therefore return null.
   */
  @Override
  public String id() {
    return id;
  }

  @Override
  public boolean inProfile() {
    return inProfile;
  }

  @Override
  public String hashTag() {
    return hashTag;
  }

  @Override
  public String postId() {
    return postId;
  }

  @Override
  public int repliesCount() {
    return repliesCount;
  }

  @Override
  public boolean postedByPage() {
    return postedByPage;
  }

  @Override
  public boolean textExpanded() {
    return textExpanded;
  }

  @Override
  public String groupId() {
    return groupId;
  }

  /**
   * May return null; equals treats two null pageIds as equal.
   */
  @Override
  public String pageId() {
    return pageId;
  }

  @Override
  public boolean pageIsVerified() {
    return pageIsVerified;
  }

  @Override
  public String eventId() {
    return eventId;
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

  @Override
  public boolean isNSFWAvatar() {
    return isNSFWAvatar;
  }

  @Override
  public boolean local() {
    return local;
  }

  @Override
  public boolean pending() {
    return pending;
  }

  @Override
  public boolean canEmojify() {
    return canEmojify;
  }

  @Override
  public boolean attachmentHasLocalUrls() {
    return attachmentHasLocalUrls;
  }

  @Override
  public boolean canRemove() {
    return canRemove;
  }

  @Override
  public boolean canEdit() {
    return canEdit;
  }

  @Override
  public boolean follows() {
    return follows;
  }

  @Override
  public boolean currentUserPost() {
    return currentUserPost;
  }

  /**
   * Returns the long passed to setCreatedAt, or copied from a source comment through
   * toBaseBuilder; editedAt works the same way.
   */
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
  public String photoId() {
    return photoId;
  }

  @Override
  public String photoName() {
    return photoName;
  }

  @Override
  public String photoMime() {
    return photoMime;
  }

  @Override
  public String photoUrl() {
    return photoUrl;
  }

  @Override
  public int photoHeight() {
    return photoHeight;
  }

  @Override
  public int photoWidth() {
    return photoWidth;
  }

  @Override
  public boolean photoIsAnimated() {
    return photoIsAnimated;
  }

  /**
   * Reports only the flag set on the builder, not whether photoUrl or photoId is present.
   */
  @Override
  public boolean hasPhoto() {
    return hasPhoto;
  }

  @Override
  public String audioUrl() {
    return audioUrl;
  }

  @Override
  public String audioDuration() {
    return audioDuration;
  }

  @Override
  public boolean hasAudio() {
    return hasAudio;
  }

  @Override
  public String linkUrl() {
    return linkUrl;
  }

  @Override
  public String linkTitle() {
    return linkTitle;
  }

  @Override
  public String linkDescription() {
    return linkDescription;
  }

  @Override
  public String linkThumbnail() {
    return linkThumbnail;
  }

  @Override
  public boolean hasLink() {
    return hasLink;
  }

  @Override
  public boolean linkThumbnailExists() {
    return linkThumbnailExists;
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
  public String documentName() {
    return documentName;
  }

  @Override
  public String documentExtension() {
    return documentExtension;
  }

  @Override
  public String documentUrl() {
    return documentUrl;
  }

  @Override
  public String documentWebUrl() {
    return documentWebUrl;
  }

  /**
   * Returns the string form held independently of documentLongSize; the two are not kept in sync
   * here.
   */
  @Override
  public String documentSize() {
    return documentSize;
  }

  @Override
  public long documentLongSize() {
    return documentLongSize;
  }

  @Override
  public boolean isRefpost() {
    return isRefpost;
  }

  /**
   * Lists every field in declaration order, wrapped in braces after the name Comment, and is the
   * same for any two instances whose fields match.
   */
  @Override
  public String toString() {
    // String concatenation prints a null field as the text null and booleans as true or false, so
    // an optional pageId that is unset appears as pageId=null and a missing photo as
    // photoUrl=null, photoHeight=0 when built with zero height.
    return "Comment{"
        + "id=" + id + ", "
        + "inProfile=" + inProfile + ", "
        + "hashTag=" + hashTag + ", "
        + "postId=" + postId + ", "
        + "repliesCount=" + repliesCount + ", "
        + "postedByPage=" + postedByPage + ", "
        + "textExpanded=" + textExpanded + ", "
        + "groupId=" + groupId + ", "
        + "pageId=" + pageId + ", "
        + "pageIsVerified=" + pageIsVerified + ", "
        + "eventId=" + eventId + ", "
        + "ownerId=" + ownerId + ", "
        + "ownerName=" + ownerName + ", "
        + "ownerAvatar=" + ownerAvatar + ", "
        + "isNSFWAvatar=" + isNSFWAvatar + ", "
        + "local=" + local + ", "
        + "pending=" + pending + ", "
        + "canEmojify=" + canEmojify + ", "
        + "attachmentHasLocalUrls=" + attachmentHasLocalUrls + ", "
        + "canRemove=" + canRemove + ", "
        + "canEdit=" + canEdit + ", "
        + "follows=" + follows + ", "
        + "currentUserPost=" + currentUserPost + ", "
        + "createdAt=" + createdAt + ", "
        + "editedAt=" + editedAt + ", "
        + "textPlain=" + textPlain + ", "
        + "photoId=" + photoId + ", "
        + "photoName=" + photoName + ", "
        + "photoMime=" + photoMime + ", "
        + "photoUrl=" + photoUrl + ", "
        + "photoHeight=" + photoHeight + ", "
        + "photoWidth=" + photoWidth + ", "
        + "photoIsAnimated=" + photoIsAnimated + ", "
        + "hasPhoto=" + hasPhoto + ", "
        + "audioUrl=" + audioUrl + ", "
        + "audioDuration=" + audioDuration + ", "
        + "hasAudio=" + hasAudio + ", "
        + "linkUrl=" + linkUrl + ", "
        + "linkTitle=" + linkTitle + ", "
        + "linkDescription=" + linkDescription + ", "
        + "linkThumbnail=" + linkThumbnail + ", "
        + "hasLink=" + hasLink + ", "
        + "linkThumbnailExists=" + linkThumbnailExists + ", "
        + "stickerPackage=" + stickerPackage + ", "
        + "stickerId=" + stickerId + ", "
        + "documentName=" + documentName + ", "
        + "documentExtension=" + documentExtension + ", "
        + "documentUrl=" + documentUrl + ", "
        + "documentWebUrl=" + documentWebUrl + ", "
        + "documentSize=" + documentSize + ", "
        + "documentLongSize=" + documentLongSize + ", "
        + "isRefpost=" + isRefpost
        + "}";
  }

  /**
   * Compares field by field against any Comment, reading the other side through its accessors, so
   * it works against other Comment implementations as well as this one.
   */
  @Override
  public boolean equals(Object o) {
    // An identity match returns true at once and skips the long chain of field comparisons.
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof and falls through to false, so equals(null) never throws.
    if (o instanceof Comment) {
      Comment that = (Comment) o;
      // The chain stops at the first mismatch. Required strings use this.x.equals, safe because
      // this side is never null; if the other side returns null, String.equals yields false rather
      // than throwing. Optional strings use the null check, so null equals only null. Primitive
      // fields use ==.
      return (this.id.equals(that.id()))
           && (this.inProfile == that.inProfile())
           && (this.hashTag.equals(that.hashTag()))
           && (this.postId.equals(that.postId()))
           && (this.repliesCount == that.repliesCount())
           && (this.postedByPage == that.postedByPage())
           && (this.textExpanded == that.textExpanded())
           && (this.groupId.equals(that.groupId()))
           && ((this.pageId == null) ? (that.pageId() == null) : this.pageId.equals(that.pageId()))
           && (this.pageIsVerified == that.pageIsVerified())
           && ((this.eventId == null) ? (that.eventId() == null) : this.eventId.equals(that.eventId()))
           && (this.ownerId.equals(that.ownerId()))
           && (this.ownerName.equals(that.ownerName()))
           && (this.ownerAvatar.equals(that.ownerAvatar()))
           && (this.isNSFWAvatar == that.isNSFWAvatar())
           && (this.local == that.local())
           && (this.pending == that.pending())
           && (this.canEmojify == that.canEmojify())
           && (this.attachmentHasLocalUrls == that.attachmentHasLocalUrls())
           && (this.canRemove == that.canRemove())
           && (this.canEdit == that.canEdit())
           && (this.follows == that.follows())
           && (this.currentUserPost == that.currentUserPost())
           && (this.createdAt == that.createdAt())
           && (this.editedAt == that.editedAt())
           && ((this.textPlain == null) ? (that.textPlain() == null) : this.textPlain.equals(that.textPlain()))
           && ((this.photoId == null) ? (that.photoId() == null) : this.photoId.equals(that.photoId()))
           && ((this.photoName == null) ? (that.photoName() == null) : this.photoName.equals(that.photoName()))
           && ((this.photoMime == null) ? (that.photoMime() == null) : this.photoMime.equals(that.photoMime()))
           && ((this.photoUrl == null) ? (that.photoUrl() == null) : this.photoUrl.equals(that.photoUrl()))
           && (this.photoHeight == that.photoHeight())
           && (this.photoWidth == that.photoWidth())
           && (this.photoIsAnimated == that.photoIsAnimated())
           && (this.hasPhoto == that.hasPhoto())
           && ((this.audioUrl == null) ? (that.audioUrl() == null) : this.audioUrl.equals(that.audioUrl()))
           && ((this.audioDuration == null) ? (that.audioDuration() == null) : this.audioDuration.equals(that.audioDuration()))
           && (this.hasAudio == that.hasAudio())
           && ((this.linkUrl == null) ? (that.linkUrl() == null) : this.linkUrl.equals(that.linkUrl()))
           && ((this.linkTitle == null) ? (that.linkTitle() == null) : this.linkTitle.equals(that.linkTitle()))
           && ((this.linkDescription == null) ? (that.linkDescription() == null) : this.linkDescription.equals(that.linkDescription()))
           && ((this.linkThumbnail == null) ? (that.linkThumbnail() == null) : this.linkThumbnail.equals(that.linkThumbnail()))
           && (this.hasLink == that.hasLink())
           && (this.linkThumbnailExists == that.linkThumbnailExists())
           && ((this.stickerPackage == null) ? (that.stickerPackage() == null) : this.stickerPackage.equals(that.stickerPackage()))
           && ((this.stickerId == null) ? (that.stickerId() == null) : this.stickerId.equals(that.stickerId()))
           && ((this.documentName == null) ? (that.documentName() == null) : this.documentName.equals(that.documentName()))
           && ((this.documentExtension == null) ? (that.documentExtension() == null) : this.documentExtension.equals(that.documentExtension()))
           && ((this.documentUrl == null) ? (that.documentUrl() == null) : this.documentUrl.equals(that.documentUrl()))
           && ((this.documentWebUrl == null) ? (that.documentWebUrl() == null) : this.documentWebUrl.equals(that.documentWebUrl()))
           && ((this.documentSize == null) ? (that.documentSize() == null) : this.documentSize.equals(that.documentSize()))
           && (this.documentLongSize == that.documentLongSize())
           && (this.isRefpost == that.isRefpost());
    }
    // Anything that is not a Comment is unequal, even if it has the same field values.
    return false;
  }

  /**
   * Mixes every field that equals compares, in the same order, so two instances that are equal by
   * equals get the same hash.
   */
  @Override
  public int hashCode() {
    // Starting at 1 and multiplying by 1000003 before each field makes the result depend on field
    // position, so swapping two equal-typed values, such as photoHeight and photoWidth, usually
    // changes the hash.
    int h = 1;
    h *= 1000003;
    // Worked start: h becomes 1 * 1000003 = 1000003, then for id "a" (hashCode 97) the XOR gives
    // 1000003 ^ 97 = 999970, which the next multiply carries forward.
    h ^= this.id.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.inProfile ? 1231 : 1237;
    h *= 1000003;
    h ^= this.hashTag.hashCode();
    h *= 1000003;
    h ^= this.postId.hashCode();
    h *= 1000003;
    // An int field is XORed in as it is, so repliesCount 0 leaves h unchanged at this step apart
    // from the preceding multiply.
    h ^= this.repliesCount;
    h *= 1000003;
    h ^= this.postedByPage ? 1231 : 1237;
    h *= 1000003;
    h ^= this.textExpanded ? 1231 : 1237;
    h *= 1000003;
    h ^= this.groupId.hashCode();
    h *= 1000003;
    // An optional null string contributes 0, which matches equals treating two nulls as equal.
    h ^= (pageId == null) ? 0 : this.pageId.hashCode();
    h *= 1000003;
    h ^= this.pageIsVerified ? 1231 : 1237;
    h *= 1000003;
    h ^= (eventId == null) ? 0 : this.eventId.hashCode();
    h *= 1000003;
    h ^= this.ownerId.hashCode();
    h *= 1000003;
    h ^= this.ownerName.hashCode();
    h *= 1000003;
    h ^= this.ownerAvatar.hashCode();
    h *= 1000003;
    h ^= this.isNSFWAvatar ? 1231 : 1237;
    h *= 1000003;
    h ^= this.local ? 1231 : 1237;
    h *= 1000003;
    h ^= this.pending ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canEmojify ? 1231 : 1237;
    h *= 1000003;
    h ^= this.attachmentHasLocalUrls ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canRemove ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canEdit ? 1231 : 1237;
    h *= 1000003;
    h ^= this.follows ? 1231 : 1237;
    h *= 1000003;
    h ^= this.currentUserPost ? 1231 : 1237;
    h *= 1000003;
    // A long is folded to an int by XORing its high 32 bits into its low ones, as Long.hashCode
    // does; for example a value with high half 1 and low half 5 contributes 1 ^ 5 = 4.
    h ^= (int) ((this.createdAt >>> 32) ^ this.createdAt);
    h *= 1000003;
    h ^= (int) ((this.editedAt >>> 32) ^ this.editedAt);
    h *= 1000003;
    h ^= (textPlain == null) ? 0 : this.textPlain.hashCode();
    h *= 1000003;
    h ^= (photoId == null) ? 0 : this.photoId.hashCode();
    h *= 1000003;
    h ^= (photoName == null) ? 0 : this.photoName.hashCode();
    h *= 1000003;
    h ^= (photoMime == null) ? 0 : this.photoMime.hashCode();
    h *= 1000003;
    h ^= (photoUrl == null) ? 0 : this.photoUrl.hashCode();
    h *= 1000003;
    // photoHeight and photoWidth are mixed in as plain ints, like repliesCount.
    h ^= photoHeight;
    h *= 1000003;
    h ^= photoWidth;
    h *= 1000003;
    h ^= this.photoIsAnimated ? 1231 : 1237;
    h *= 1000003;
    h ^= this.hasPhoto ? 1231 : 1237;
    h *= 1000003;
    h ^= (audioUrl == null) ? 0 : this.audioUrl.hashCode();
    h *= 1000003;
    h ^= (audioDuration == null) ? 0 : this.audioDuration.hashCode();
    h *= 1000003;
    h ^= this.hasAudio ? 1231 : 1237;
    h *= 1000003;
    h ^= (linkUrl == null) ? 0 : this.linkUrl.hashCode();
    h *= 1000003;
    h ^= (linkTitle == null) ? 0 : this.linkTitle.hashCode();
    h *= 1000003;
    h ^= (linkDescription == null) ? 0 : this.linkDescription.hashCode();
    h *= 1000003;
    h ^= (linkThumbnail == null) ? 0 : this.linkThumbnail.hashCode();
    h *= 1000003;
    h ^= this.hasLink ? 1231 : 1237;
    h *= 1000003;
    h ^= this.linkThumbnailExists ? 1231 : 1237;
    h *= 1000003;
    h ^= (stickerPackage == null) ? 0 : this.stickerPackage.hashCode();
    h *= 1000003;
    h ^= (stickerId == null) ? 0 : this.stickerId.hashCode();
    h *= 1000003;
    h ^= (documentName == null) ? 0 : this.documentName.hashCode();
    h *= 1000003;
    h ^= (documentExtension == null) ? 0 : this.documentExtension.hashCode();
    h *= 1000003;
    h ^= (documentUrl == null) ? 0 : this.documentUrl.hashCode();
    h *= 1000003;
    h ^= (documentWebUrl == null) ? 0 : this.documentWebUrl.hashCode();
    h *= 1000003;
    h ^= (documentSize == null) ? 0 : this.documentSize.hashCode();
    h *= 1000003;
    // documentLongSize is folded the same way as createdAt and editedAt.
    h ^= (int) ((this.documentLongSize >>> 32) ^ this.documentLongSize);
    h *= 1000003;
    h ^= this.isRefpost ? 1231 : 1237;
    // The multiplications overflow and wrap silently under int arithmetic; the result may be
    // negative, which is valid for a hash code.
    return h;
  }

  /**
   * Returns a new Builder pre-filled from this instance; changes to that builder do not affect
   * this object, since the builder keeps its own fields.
   */
  @Override
  protected Comment.Builder toBaseBuilder() {
    // Uses the copying constructor, so every required property is already set and build can
    // succeed without further calls.
    return new AutoValue_Comment.Builder(this);
  }

  /**
   * Mutable collector for a Comment's fields. Setters change this same builder and return it for
   * chaining, and buildFinalFields checks required fields before constructing the immutable value.
   */
  static final class Builder extends Comment.Builder {
    /**
     * Fields are boxed or reference types so that null can mean not yet set; a primitive default
     * of 0 or false could not be told apart from a value the caller actually chose.
     */
    private String id;
    /**
     * A Boolean set to false is still non-null, so it counts as provided when buildFinalFields
     * checks for missing properties.
     */
    private Boolean inProfile;
    private String hashTag;
    private String postId;
    private Integer repliesCount;
    private Boolean postedByPage;
    private Boolean textExpanded;
    private String groupId;
    private String pageId;
    private Boolean pageIsVerified;
    private String eventId;
    private String ownerId;
    private String ownerName;
    private String ownerAvatar;
    private Boolean isNSFWAvatar;
    private Boolean local;
    private Boolean pending;
    private Boolean canEmojify;
    private Boolean attachmentHasLocalUrls;
    private Boolean canRemove;
    private Boolean canEdit;
    private Boolean follows;
    private Boolean currentUserPost;
    private Long createdAt;
    private Long editedAt;
    private String textPlain;
    private String photoId;
    private String photoName;
    private String photoMime;
    private String photoUrl;
    private Integer photoHeight;
    private Integer photoWidth;
    private Boolean photoIsAnimated;
    private Boolean hasPhoto;
    private String audioUrl;
    private String audioDuration;
    private Boolean hasAudio;
    private String linkUrl;
    private String linkTitle;
    private String linkDescription;
    private String linkThumbnail;
    private Boolean hasLink;
    private Boolean linkThumbnailExists;
    private String stickerPackage;
    private String stickerId;
    private String documentName;
    private String documentExtension;
    private String documentUrl;
    private String documentWebUrl;
    private String documentSize;
    private Long documentLongSize;
    private Boolean isRefpost;
    /**
     * Starts with every field null, so each required property must be set explicitly before
     * building or buildFinalFields throws.
     */
    Builder() {
    }
    /**
     * Copies every property from any Comment through its accessors. Building straight away without
     * changes yields an instance whose fields match the source's accessor results.
     */
    private Builder(Comment source) {
      this.id = source.id();
      // Primitive accessor results are autoboxed here, making these fields non-null, so a copied
      // builder never fails the missing check for booleans, ints or longs.
      this.inProfile = source.inProfile();
      this.hashTag = source.hashTag();
      this.postId = source.postId();
      this.repliesCount = source.repliesCount();
      this.postedByPage = source.postedByPage();
      this.textExpanded = source.textExpanded();
      this.groupId = source.groupId();
      this.pageId = source.pageId();
      this.pageIsVerified = source.pageIsVerified();
      this.eventId = source.eventId();
      this.ownerId = source.ownerId();
      this.ownerName = source.ownerName();
      this.ownerAvatar = source.ownerAvatar();
      this.isNSFWAvatar = source.isNSFWAvatar();
      this.local = source.local();
      this.pending = source.pending();
      this.canEmojify = source.canEmojify();
      this.attachmentHasLocalUrls = source.attachmentHasLocalUrls();
      this.canRemove = source.canRemove();
      this.canEdit = source.canEdit();
      this.follows = source.follows();
      this.currentUserPost = source.currentUserPost();
      this.createdAt = source.createdAt();
      this.editedAt = source.editedAt();
      // Optional strings are copied as they are, including null, so an absent attachment stays
      // absent in the copy.
      this.textPlain = source.textPlain();
      this.photoId = source.photoId();
      this.photoName = source.photoName();
      this.photoMime = source.photoMime();
      this.photoUrl = source.photoUrl();
      this.photoHeight = source.photoHeight();
      this.photoWidth = source.photoWidth();
      this.photoIsAnimated = source.photoIsAnimated();
      this.hasPhoto = source.hasPhoto();
      this.audioUrl = source.audioUrl();
      this.audioDuration = source.audioDuration();
      this.hasAudio = source.hasAudio();
      this.linkUrl = source.linkUrl();
      this.linkTitle = source.linkTitle();
      this.linkDescription = source.linkDescription();
      this.linkThumbnail = source.linkThumbnail();
      this.hasLink = source.hasLink();
      this.linkThumbnailExists = source.linkThumbnailExists();
      this.stickerPackage = source.stickerPackage();
      this.stickerId = source.stickerId();
      this.documentName = source.documentName();
      this.documentExtension = source.documentExtension();
      this.documentUrl = source.documentUrl();
      this.documentWebUrl = source.documentWebUrl();
      this.documentSize = source.documentSize();
      this.documentLongSize = source.documentLongSize();
      this.isRefpost = source.isRefpost();
    }
    /**
     * Checks every required property, collecting all missing names before failing rather than
     * stopping at the first, then constructs the value.
     */
    @Override
    protected Comment buildFinalFields() {
      // Names are appended with a leading space; for example if id and ownerName were never set
      // the exception message reads Missing required properties: id ownerName.
      String missing = "";
      // The checks run in declaration order, so missing names appear in that order in the message.
      if (this.id == null) {
        missing += " id";
      }
      if (this.inProfile == null) {
        missing += " inProfile";
      }
      if (this.hashTag == null) {
        missing += " hashTag";
      }
      if (this.postId == null) {
        missing += " postId";
      }
      if (this.repliesCount == null) {
        missing += " repliesCount";
      }
      if (this.postedByPage == null) {
        missing += " postedByPage";
      }
      if (this.textExpanded == null) {
        missing += " textExpanded";
      }
      if (this.groupId == null) {
        missing += " groupId";
      }
      // pageId and eventId are not checked between these steps because they are optional; the same
      // holds for textPlain and every attachment string below.
      if (this.pageIsVerified == null) {
        missing += " pageIsVerified";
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
      if (this.isNSFWAvatar == null) {
        missing += " isNSFWAvatar";
      }
      if (this.local == null) {
        missing += " local";
      }
      if (this.pending == null) {
        missing += " pending";
      }
      if (this.canEmojify == null) {
        missing += " canEmojify";
      }
      if (this.attachmentHasLocalUrls == null) {
        missing += " attachmentHasLocalUrls";
      }
      if (this.canRemove == null) {
        missing += " canRemove";
      }
      if (this.canEdit == null) {
        missing += " canEdit";
      }
      if (this.follows == null) {
        missing += " follows";
      }
      if (this.currentUserPost == null) {
        missing += " currentUserPost";
      }
      if (this.createdAt == null) {
        missing += " createdAt";
      }
      if (this.editedAt == null) {
        missing += " editedAt";
      }
      // photoHeight and photoWidth are required even though photoId, photoName, photoMime and
      // photoUrl are not, so a builder for a comment without a photo still needs both set.
      if (this.photoHeight == null) {
        missing += " photoHeight";
      }
      if (this.photoWidth == null) {
        missing += " photoWidth";
      }
      if (this.photoIsAnimated == null) {
        missing += " photoIsAnimated";
      }
      if (this.hasPhoto == null) {
        missing += " hasPhoto";
      }
      if (this.hasAudio == null) {
        missing += " hasAudio";
      }
      if (this.hasLink == null) {
        missing += " hasLink";
      }
      if (this.linkThumbnailExists == null) {
        missing += " linkThumbnailExists";
      }
      if (this.documentLongSize == null) {
        missing += " documentLongSize";
      }
      if (this.isRefpost == null) {
        missing += " isRefpost";
      }
      // Throwing here leaves the builder unchanged, so the caller can set the named properties and
      // try again.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every required boxed field is non-null at this point, so unboxing into the constructor's
      // primitive parameters cannot throw.
      return new AutoValue_Comment(
          this.id,
          this.inProfile,
          this.hashTag,
          this.postId,
          this.repliesCount,
          this.postedByPage,
          this.textExpanded,
          this.groupId,
          this.pageId,
          this.pageIsVerified,
          this.eventId,
          this.ownerId,
          this.ownerName,
          this.ownerAvatar,
          this.isNSFWAvatar,
          this.local,
          this.pending,
          this.canEmojify,
          this.attachmentHasLocalUrls,
          this.canRemove,
          this.canEdit,
          this.follows,
          this.currentUserPost,
          this.createdAt,
          this.editedAt,
          this.textPlain,
          this.photoId,
          this.photoName,
          this.photoMime,
          this.photoUrl,
          this.photoHeight,
          this.photoWidth,
          this.photoIsAnimated,
          this.hasPhoto,
          this.audioUrl,
          this.audioDuration,
          this.hasAudio,
          this.linkUrl,
          this.linkTitle,
          this.linkDescription,
          this.linkThumbnail,
          this.hasLink,
          this.linkThumbnailExists,
          this.stickerPackage,
          this.stickerId,
          this.documentName,
          this.documentExtension,
          this.documentUrl,
          this.documentWebUrl,
          this.documentSize,
          this.documentLongSize,
          this.isRefpost);
    }
    /**
     * Required string setters reject null immediately, so a bad value fails at the call that
     * supplied it rather than later at build.
     */
    @Override
    public Comment.Builder setId(String id) {
      // The exception message names the property, for example Null id.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      // Replaces any earlier value; calling setId twice keeps only the second.
      this.id = id;
      return this;
    }
    /**
     * Boolean, int and long setters cannot receive null, so after any such call the property
     * counts as set, even for false or 0.
     */
    @Override
    public Comment.Builder setInProfile(boolean inProfile) {
      this.inProfile = inProfile;
      return this;
    }
    /**
     * Like setId, rejects null immediately; hashTag is required even though its value may be an
     * empty string.
     */
    @Override
    public Comment.Builder setHashTag(String hashTag) {
      if (hashTag == null) {
        throw new NullPointerException("Null hashTag");
      }
      this.hashTag = hashTag;
      return this;
    }
    @Override
    public Comment.Builder setPostId(String postId) {
      if (postId == null) {
        throw new NullPointerException("Null postId");
      }
      this.postId = postId;
      return this;
    }
    /**
     * Any int is accepted, including negative counts; no range check is made.
     */
    @Override
    public Comment.Builder setRepliesCount(int repliesCount) {
      this.repliesCount = repliesCount;
      return this;
    }
    @Override
    public Comment.Builder setPostedByPage(boolean postedByPage) {
      this.postedByPage = postedByPage;
      return this;
    }
    @Override
    public Comment.Builder setTextExpanded(boolean textExpanded) {
      this.textExpanded = textExpanded;
      return this;
    }
    /**
     * groupId is required and non-null, unlike pageId and eventId.
     */
    @Override
    public Comment.Builder setGroupId(String groupId) {
      if (groupId == null) {
        throw new NullPointerException("Null groupId");
      }
      this.groupId = groupId;
      return this;
    }
    /**
     * Accepts null, which clears a pageId set earlier; build still succeeds because pageId is
     * optional.
     */
    @Override
    public Comment.Builder setPageId(String pageId) {
      this.pageId = pageId;
      return this;
    }
    @Override
    public Comment.Builder setPageIsVerified(boolean pageIsVerified) {
      this.pageIsVerified = pageIsVerified;
      return this;
    }
    /**
     * Accepts null in the same way as setPageId, leaving eventId optional.
     */
    @Override
    public Comment.Builder setEventId(String eventId) {
      this.eventId = eventId;
      return this;
    }
    /**
     * ownerId, ownerName and ownerAvatar all reject null here, matching the direct equals and
     * hashCode calls made on them in the built value.
     */
    @Override
    public Comment.Builder setOwnerId(String ownerId) {
      if (ownerId == null) {
        throw new NullPointerException("Null ownerId");
      }
      this.ownerId = ownerId;
      return this;
    }
    @Override
    public Comment.Builder setOwnerName(String ownerName) {
      if (ownerName == null) {
        throw new NullPointerException("Null ownerName");
      }
      this.ownerName = ownerName;
      return this;
    }
    @Override
    public Comment.Builder setOwnerAvatar(String ownerAvatar) {
      if (ownerAvatar == null) {
        throw new NullPointerException("Null ownerAvatar");
      }
      this.ownerAvatar = ownerAvatar;
      return this;
    }
    @Override
    public Comment.Builder setIsNSFWAvatar(boolean isNSFWAvatar) {
      this.isNSFWAvatar = isNSFWAvatar;
      return this;
    }
    @Override
    public Comment.Builder setLocal(boolean local) {
      this.local = local;
      return this;
    }
    @Override
    public Comment.Builder setPending(boolean pending) {
      this.pending = pending;
      return this;
    }
    @Override
    public Comment.Builder setCanEmojify(boolean canEmojify) {
      this.canEmojify = canEmojify;
      return this;
    }
    @Override
    public Comment.Builder setAttachmentHasLocalUrls(boolean attachmentHasLocalUrls) {
      this.attachmentHasLocalUrls = attachmentHasLocalUrls;
      return this;
    }
    @Override
    public Comment.Builder setCanRemove(boolean canRemove) {
      this.canRemove = canRemove;
      return this;
    }
    @Override
    public Comment.Builder setCanEdit(boolean canEdit) {
      this.canEdit = canEdit;
      return this;
    }
    @Override
    public Comment.Builder setFollows(boolean follows) {
      this.follows = follows;
      return this;
    }
    @Override
    public Comment.Builder setCurrentUserPost(boolean currentUserPost) {
      this.currentUserPost = currentUserPost;
      return this;
    }
    /**
     * Stores the value without checks; any long, including 0 or negative, counts as set.
     */
    @Override
    public Comment.Builder setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
      return this;
    }
    /**
     * No ordering against createdAt is enforced.
     */
    @Override
    public Comment.Builder setEditedAt(long editedAt) {
      this.editedAt = editedAt;
      return this;
    }
    /**
     * Accepts null and overwrites any earlier text, so calling it with null after a value clears
     * the text.
     */
    @Override
    public Comment.Builder setTextPlain(String textPlain) {
      this.textPlain = textPlain;
      return this;
    }
    @Override
    public Comment.Builder setPhotoId(String photoId) {
      this.photoId = photoId;
      return this;
    }
    @Override
    public Comment.Builder setPhotoName(String photoName) {
      this.photoName = photoName;
      return this;
    }
    @Override
    public Comment.Builder setPhotoMime(String photoMime) {
      this.photoMime = photoMime;
      return this;
    }
    @Override
    public Comment.Builder setPhotoUrl(String photoUrl) {
      this.photoUrl = photoUrl;
      return this;
    }
    /**
     * Required at build time but unchecked for range; 0 is a valid, set value.
     */
    @Override
    public Comment.Builder setPhotoHeight(int photoHeight) {
      this.photoHeight = photoHeight;
      return this;
    }
    @Override
    public Comment.Builder setPhotoWidth(int photoWidth) {
      this.photoWidth = photoWidth;
      return this;
    }
    @Override
    public Comment.Builder setPhotoIsAnimated(boolean photoIsAnimated) {
      this.photoIsAnimated = photoIsAnimated;
      return this;
    }
    /**
     * Only records the flag; it does not set or clear any photo field.
     */
    @Override
    public Comment.Builder setHasPhoto(boolean hasPhoto) {
      this.hasPhoto = hasPhoto;
      return this;
    }
    /**
     * Optional, so null is accepted and clears a previous url.
     */
    @Override
    public Comment.Builder setAudioUrl(String audioUrl) {
      this.audioUrl = audioUrl;
      return this;
    }
    @Override
    public Comment.Builder setAudioDuration(String audioDuration) {
      this.audioDuration = audioDuration;
      return this;
    }
    @Override
    public Comment.Builder setHasAudio(boolean hasAudio) {
      this.hasAudio = hasAudio;
      return this;
    }
    @Override
    public Comment.Builder setLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
      return this;
    }
    @Override
    public Comment.Builder setLinkTitle(String linkTitle) {
      this.linkTitle = linkTitle;
      return this;
    }
    @Override
    public Comment.Builder setLinkDescription(String linkDescription) {
      this.linkDescription = linkDescription;
      return this;
    }
    @Override
    public Comment.Builder setLinkThumbnail(String linkThumbnail) {
      this.linkThumbnail = linkThumbnail;
      return this;
    }
    /**
     * Independent of linkUrl and linkThumbnail; setting true while those are null is not rejected.
     */
    @Override
    public Comment.Builder setHasLink(boolean hasLink) {
      this.hasLink = hasLink;
      return this;
    }
    @Override
    public Comment.Builder setLinkThumbnailExists(boolean linkThumbnailExists) {
      this.linkThumbnailExists = linkThumbnailExists;
      return this;
    }
    /**
     * stickerPackage and stickerId are optional and set separately, so one may be non-null while
     * the other is null.
     */
    @Override
    public Comment.Builder setStickerPackage(String stickerPackage) {
      this.stickerPackage = stickerPackage;
      return this;
    }
    @Override
    public Comment.Builder setStickerId(String stickerId) {
      this.stickerId = stickerId;
      return this;
    }
    @Override
    public Comment.Builder setDocumentName(String documentName) {
      this.documentName = documentName;
      return this;
    }
    @Override
    public Comment.Builder setDocumentExtension(String documentExtension) {
      this.documentExtension = documentExtension;
      return this;
    }
    @Override
    public Comment.Builder setDocumentUrl(String documentUrl) {
      this.documentUrl = documentUrl;
      return this;
    }
    @Override
    public Comment.Builder setDocumentWebUrl(String documentWebUrl) {
      this.documentWebUrl = documentWebUrl;
      return this;
    }
    /**
     * Optional string form of the size; setting it does not update documentLongSize.
     */
    @Override
    public Comment.Builder setDocumentSize(String documentSize) {
      this.documentSize = documentSize;
      return this;
    }
    /**
     * Required at build time even when there is no document, unlike the document strings above.
     */
    @Override
    public Comment.Builder setDocumentLongSize(long documentLongSize) {
      this.documentLongSize = documentLongSize;
      return this;
    }
    /**
     * The last required property; if left unset, buildFinalFields lists isRefpost at the end of
     * its missing message.
     */
    @Override
    public Comment.Builder setIsRefpost(boolean isRefpost) {
      this.isRefpost = isRefpost;
      return this;
    }
  }

}
