/*
 * Holds one post as an immutable value with 78 properties: identity, owner, group and page
 * context, permission flags, counters, link preview, album, event, poll, sticker and reference
 * data. The constructor stores each value once and rejects null for the seven required strings
 * (id, groupId, ownerId, ownerName, ownerAvatar, textPlain, hashTag); other strings may be null,
 * and primitives always hold a value. toString, equals and hashCode each walk every property in
 * declaration order. The nested Builder keeps boxed, mutable copies in which null means "not set".
 * It starts empty or from an existing post via toAutoValuew_Builder, and buildFinalFields checks
 * the required properties before passing all values by position to the AutoValue_Post constructor.
 */
package com.cyvovel.sqlite.model;

/**
 * Abstract and package-private, so instances exist only as a subclass created inside this package;
 * the Builder creates them as AutoValue_Post. Every field is final and set once in the
 * constructor, so the stored values cannot change after construction, and an edited post has to be
 * a new instance.
 */
abstract class $AutoValue_Post extends Post {

  /**
   * Required: the constructor and setId both reject null, and equals and hashCode call methods on
   * this field without a null check, so that rule must hold for them to work.
   */
  private final String id;

  /**
   * Optional and may be null. equals treats two nulls as equal, and hashCode adds 0 for null; the
   * other optional strings below follow the same pattern.
   */
  private final String wrapperId;

  private final String chatThreadId;

  /**
   * A primitive long, so it can't be null here. Only the Builder's boxed Long can record that the
   * value was never set, and buildFinalFields reports that case.
   */
  private final long localCreatedAt;

  private final boolean publicPost;

  /**
   * Required like id. It is checked separately from groupName, which may be null even when this
   * holds a value.
   */
  private final String groupId;

  private final String groupName;

  /**
   * Kept as a plain int and fed straight into hashCode with no transformation. The constructor
   * applies no range check.
   */
  private final int groupColor;

  private final String eventId;

  private final String pageId;

  private final boolean pageIsVerified;

  private final String pageName;

  private final boolean postedByPage;

  private final boolean hasEventData;

  /**
   * ownerId, ownerName and ownerAvatar are all required. Each is checked on its own in the
   * constructor, so a post always carries all three owner strings.
   */
  private final String ownerId;

  private final String ownerName;

  private final String ownerAvatar;

  private final boolean isNSFWAvatar;

  private final boolean local;

  private final boolean pending;

  private final boolean attachmentHasLocalUrls;

  private final boolean canRemove;

  private final boolean canEdit;

  private final boolean currentUserPost;

  /**
   * createdAt and editedAt are independent longs. The constructor doesn't check that one comes
   * before the other, and any value, including zero or a negative one, is stored as given.
   */
  private final long createdAt;

  private final long editedAt;

  /**
   * Required: null is rejected. An empty string passes the check, since only null is tested.
   */
  private final String textPlain;

  /**
   * The link strings are optional. The constructor doesn't tie them to hasLink or
   * linkThumbnailExists, so those flags can disagree with whether the strings are null.
   */
  private final String linkUrl;

  private final String linkTitle;

  private final String linkDescription;

  private final String linkThumbnail;

  /**
   * Thumbnail width and height are ints with no range check, so zero or negative sizes are
   * accepted and stored.
   */
  private final int linkThumbnailWidth;

  private final int linkThumbnailHeight;

  private final boolean hasLink;

  private final boolean linkThumbnailExists;

  private final boolean hasPhoto;

  private final boolean singlePostOnlyEntity;

  private final String albumName;

  private final boolean isFeatured;

  private final boolean canReshare;

  private final boolean canRepost;

  private final boolean canComment;

  private final boolean canFeature;

  private final boolean canEmojify;

  private final boolean canDownload;

  private final boolean follows;

  private final boolean isContextMode;

  private final boolean textExpanded;

  /**
   * The comment, media and share counts are plain ints. Nothing here keeps them non-negative or
   * checks them against any list size.
   */
  private final int commentsCount;

  private final int mediasCount;

  private final int sharesCount;

  private final String albumPreviewName;

  private final int albumPreviewCount;

  private final String albumPreviewImage;

  /**
   * All event strings are optional. hasEventData is a separate flag that the constructor doesn't
   * derive from them.
   */
  private final String eventName;

  private final String eventDescription;

  private final String eventLocation;

  private final String eventImageUrl;

  private final String eventTime;

  private final String eventParticipationType;

  private final boolean eventIsAllDay;

  private final boolean eventIsPrivate;

  /**
   * eventStartDate and eventEndDate are stored as given; no ordering between them is enforced.
   */
  private final long eventStartDate;

  private final long eventEndDate;

  /**
   * The poll question is optional, while the poll flags, end date and vote count are primitives
   * that must be set through the Builder.
   */
  private final String pollQuestion;

  private final boolean pollClosed;

  private final boolean pollVoted;

  private final boolean pollContainsImageOptions;

  private final boolean pollExpanded;

  private final long pollEndDate;

  private final int pollVotes;

  private final String stickerPackage;

  private final String stickerId;

  /**
   * refId is optional and isRefpost is a separate flag, so a post can be marked as a reference
   * with a null refId or the other way round.
   */
  private final String refId;

  private final boolean refRemoved;

  private final boolean inProfile;

  /**
   * Required, and the last property the constructor checks for null.
   */
  private final String hashTag;

  private final boolean isRefpost;

  /**
   * Parameters come in the same order as the fields, and buildFinalFields passes them by position.
   * Swapping two parameters of the same type, such as two Strings, would still compile but would
   * silently store each value in the wrong property.
   */
  $AutoValue_Post(
      String id,
      String wrapperId,
      String chatThreadId,
      long localCreatedAt,
      boolean publicPost,
      String groupId,
      String groupName,
      int groupColor,
      String eventId,
      String pageId,
      boolean pageIsVerified,
      String pageName,
      boolean postedByPage,
      boolean hasEventData,
      String ownerId,
      String ownerName,
      String ownerAvatar,
      boolean isNSFWAvatar,
      boolean local,
      boolean pending,
      boolean attachmentHasLocalUrls,
      boolean canRemove,
      boolean canEdit,
      boolean currentUserPost,
      long createdAt,
      long editedAt,
      String textPlain,
      String linkUrl,
      String linkTitle,
      String linkDescription,
      String linkThumbnail,
      int linkThumbnailWidth,
      int linkThumbnailHeight,
      boolean hasLink,
      boolean linkThumbnailExists,
      boolean hasPhoto,
      boolean singlePostOnlyEntity,
      String albumName,
      boolean isFeatured,
      boolean canReshare,
      boolean canRepost,
      boolean canComment,
      boolean canFeature,
      boolean canEmojify,
      boolean canDownload,
      boolean follows,
      boolean isContextMode,
      boolean textExpanded,
      int commentsCount,
      int mediasCount,
      int sharesCount,
      String albumPreviewName,
      int albumPreviewCount,
      String albumPreviewImage,
      String eventName,
      String eventDescription,
      String eventLocation,
      String eventImageUrl,
      String eventTime,
      String eventParticipationType,
      boolean eventIsAllDay,
      boolean eventIsPrivate,
      long eventStartDate,
      long eventEndDate,
      String pollQuestion,
      boolean pollClosed,
      boolean pollVoted,
      boolean pollContainsImageOptions,
      boolean pollExpanded,
      long pollEndDate,
      int pollVotes,
      String stickerPackage,
      String stickerId,
      String refId,
      boolean refRemoved,
      boolean inProfile,
      String hashTag,
      boolean isRefpost) {
    // Each required check runs before its assignment. A failing check throws out of the
    // constructor, so no half-filled instance is ever returned.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    // Optional strings are stored without a check. A null here reaches the accessors, toString and
    // equals unchanged.
    this.wrapperId = wrapperId;
    this.chatThreadId = chatThreadId;
    this.localCreatedAt = localCreatedAt;
    this.publicPost = publicPost;
    // Checks run in field order, so only the first null is reported. For example, a call with both
    // groupId and ownerId null fails with "Null groupId" and never reaches the ownerId check.
    if (groupId == null) {
      throw new NullPointerException("Null groupId");
    }
    this.groupId = groupId;
    this.groupName = groupName;
    this.groupColor = groupColor;
    this.eventId = eventId;
    this.pageId = pageId;
    this.pageIsVerified = pageIsVerified;
    this.pageName = pageName;
    this.postedByPage = postedByPage;
    this.hasEventData = hasEventData;
    // The three owner strings are checked one after another. A null ownerAvatar alone produces
    // "Null ownerAvatar".
    if (ownerId == null) {
      throw new NullPointerException("Null ownerId");
    }
    this.ownerId = ownerId;
    if (ownerName == null) {
      throw new NullPointerException("Null ownerName");
    }
    this.ownerName = ownerName;
    if (ownerAvatar == null) {
      throw new NullPointerException("Null ownerAvatar");
    }
    this.ownerAvatar = ownerAvatar;
    this.isNSFWAvatar = isNSFWAvatar;
    this.local = local;
    this.pending = pending;
    this.attachmentHasLocalUrls = attachmentHasLocalUrls;
    this.canRemove = canRemove;
    this.canEdit = canEdit;
    this.currentUserPost = currentUserPost;
    this.createdAt = createdAt;
    this.editedAt = editedAt;
    // textPlain is checked in place, between createdAt and the link fields, in keeping with the
    // field order.
    if (textPlain == null) {
      throw new NullPointerException("Null textPlain");
    }
    this.textPlain = textPlain;
    this.linkUrl = linkUrl;
    this.linkTitle = linkTitle;
    this.linkDescription = linkDescription;
    this.linkThumbnail = linkThumbnail;
    this.linkThumbnailWidth = linkThumbnailWidth;
    this.linkThumbnailHeight = linkThumbnailHeight;
    this.hasLink = hasLink;
    this.linkThumbnailExists = linkThumbnailExists;
    this.hasPhoto = hasPhoto;
    this.singlePostOnlyEntity = singlePostOnlyEntity;
    this.albumName = albumName;
    this.isFeatured = isFeatured;
    this.canReshare = canReshare;
    this.canRepost = canRepost;
    this.canComment = canComment;
    this.canFeature = canFeature;
    this.canEmojify = canEmojify;
    this.canDownload = canDownload;
    this.follows = follows;
    this.isContextMode = isContextMode;
    this.textExpanded = textExpanded;
    this.commentsCount = commentsCount;
    this.mediasCount = mediasCount;
    this.sharesCount = sharesCount;
    this.albumPreviewName = albumPreviewName;
    this.albumPreviewCount = albumPreviewCount;
    this.albumPreviewImage = albumPreviewImage;
    this.eventName = eventName;
    this.eventDescription = eventDescription;
    this.eventLocation = eventLocation;
    this.eventImageUrl = eventImageUrl;
    this.eventTime = eventTime;
    this.eventParticipationType = eventParticipationType;
    this.eventIsAllDay = eventIsAllDay;
    this.eventIsPrivate = eventIsPrivate;
    this.eventStartDate = eventStartDate;
    this.eventEndDate = eventEndDate;
    this.pollQuestion = pollQuestion;
    this.pollClosed = pollClosed;
    this.pollVoted = pollVoted;
    this.pollContainsImageOptions = pollContainsImageOptions;
    this.pollExpanded = pollExpanded;
    this.pollEndDate = pollEndDate;
    this.pollVotes = pollVotes;
    this.stickerPackage = stickerPackage;
    this.stickerId = stickerId;
    this.refId = refId;
    this.refRemoved = refRemoved;
    this.inProfile = inProfile;
    // hashTag is the last required string. Any null in the earlier required checks throws first.
    if (hashTag == null) {
      throw new NullPointerException("Null hashTag");
    }
    this.hashTag = hashTag;
    this.isRefpost = isRefpost;
  }

  /**
   * Never null, because the constructor rejects a null id.
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * May return null; callers must handle it.
   */
  @Override
  public String wrapperId() {
    return wrapperId;
  }

  @Override
  public String chatThreadId() {
    return chatThreadId;
  }

  /**
   * A primitive value, so it is always present, and 0 is a legitimate stored value.
   */
  @Override
  public long localCreatedAt() {
    return localCreatedAt;
  }

  @Override
  public boolean publicPost() {
    return publicPost;
  }

  @Override
  public String groupId() {
    return groupId;
  }

  /**
   * May return null even though groupId() never does.
   */
  @Override
  public String groupName() {
    return groupName;
  }

  @Override
  public int groupColor() {
    return groupColor;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public String pageId() {
    return pageId;
  }

  @Override
  public boolean pageIsVerified() {
    return pageIsVerified;
  }

  @Override
  public String pageName() {
    return pageName;
  }

  @Override
  public boolean postedByPage() {
    return postedByPage;
  }

  @Override
  public boolean hasEventData() {
    return hasEventData;
  }

  /**
   * Never null; the constructor guarantees this for all three owner accessors.
   */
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
  public boolean currentUserPost() {
    return currentUserPost;
  }

  @Override
  public long createdAt() {
    return createdAt;
  }

  @Override
  public long editedAt() {
    return editedAt;
  }

  /**
   * Never null, but it may be an empty string.
   */
  @Override
  public String textPlain() {
    return textPlain;
  }

  /**
   * May return null regardless of what hasLink() reports.
   */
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

  /**
   * Returns the stored int unvalidated; it may be zero or negative.
   */
  @Override
  public int linkThumbnailWidth() {
    return linkThumbnailWidth;
  }

  @Override
  public int linkThumbnailHeight() {
    return linkThumbnailHeight;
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
  public boolean hasPhoto() {
    return hasPhoto;
  }

  @Override
  public boolean singlePostOnlyEntity() {
    return singlePostOnlyEntity;
  }

  /**
   * May return null; the album preview strings further down are also optional.
   */
  @Override
  public String albumName() {
    return albumName;
  }

  @Override
  public boolean isFeatured() {
    return isFeatured;
  }

  @Override
  public boolean canReshare() {
    return canReshare;
  }

  @Override
  public boolean canRepost() {
    return canRepost;
  }

  @Override
  public boolean canComment() {
    return canComment;
  }

  @Override
  public boolean canFeature() {
    return canFeature;
  }

  @Override
  public boolean canEmojify() {
    return canEmojify;
  }

  @Override
  public boolean canDownload() {
    return canDownload;
  }

  @Override
  public boolean follows() {
    return follows;
  }

  @Override
  public boolean isContextMode() {
    return isContextMode;
  }

  @Override
  public boolean textExpanded() {
    return textExpanded;
  }

  /**
   * A raw stored count that this class never recalculates.
   */
  @Override
  public int commentsCount() {
    return commentsCount;
  }

  @Override
  public int mediasCount() {
    return mediasCount;
  }

  @Override
  public int sharesCount() {
    return sharesCount;
  }

  @Override
  public String albumPreviewName() {
    return albumPreviewName;
  }

  @Override
  public int albumPreviewCount() {
    return albumPreviewCount;
  }

  @Override
  public String albumPreviewImage() {
    return albumPreviewImage;
  }

  /**
   * May return null; the other event strings behave the same way.
   */
  @Override
  public String eventName() {
    return eventName;
  }

  @Override
  public String eventDescription() {
    return eventDescription;
  }

  @Override
  public String eventLocation() {
    return eventLocation;
  }

  @Override
  public String eventImageUrl() {
    return eventImageUrl;
  }

  @Override
  public String eventTime() {
    return eventTime;
  }

  @Override
  public String eventParticipationType() {
    return eventParticipationType;
  }

  @Override
  public boolean eventIsAllDay() {
    return eventIsAllDay;
  }

  @Override
  public boolean eventIsPrivate() {
    return eventIsPrivate;
  }

  /**
   * The raw long as given; no ordering against eventEndDate() is enforced.
   */
  @Override
  public long eventStartDate() {
    return eventStartDate;
  }

  @Override
  public long eventEndDate() {
    return eventEndDate;
  }

  /**
   * May return null even when the poll flags and counters are set.
   */
  @Override
  public String pollQuestion() {
    return pollQuestion;
  }

  @Override
  public boolean pollClosed() {
    return pollClosed;
  }

  @Override
  public boolean pollVoted() {
    return pollVoted;
  }

  @Override
  public boolean pollContainsImageOptions() {
    return pollContainsImageOptions;
  }

  @Override
  public boolean pollExpanded() {
    return pollExpanded;
  }

  /**
   * The raw long as supplied to the Builder.
   */
  @Override
  public long pollEndDate() {
    return pollEndDate;
  }

  @Override
  public int pollVotes() {
    return pollVotes;
  }

  @Override
  public String stickerPackage() {
    return stickerPackage;
  }

  @Override
  public String stickerId() {
    return stickerId;
  }

  /**
   * May return null independently of isRefpost().
   */
  @Override
  public String refId() {
    return refId;
  }

  @Override
  public boolean refRemoved() {
    return refRemoved;
  }

  @Override
  public boolean inProfile() {
    return inProfile;
  }

  /**
   * Never null, since the constructor rejects a null hashTag.
   */
  @Override
  public String hashTag() {
    return hashTag;
  }

  @Override
  public boolean isRefpost() {
    return isRefpost;
  }

  /**
   * Builds one line by concatenation, in declaration order. Optional nulls print as "null", and
   * strings are not quoted or escaped, so a value that contains ", " or "=" can't be told apart
   * from the separators. The output includes the full post text and owner fields, so it can be
   * long.
   */
  @Override
  public String toString() {
    return "Post{"
        + "id=" + id + ", "
        + "wrapperId=" + wrapperId + ", "
        + "chatThreadId=" + chatThreadId + ", "
        + "localCreatedAt=" + localCreatedAt + ", "
        + "publicPost=" + publicPost + ", "
        + "groupId=" + groupId + ", "
        + "groupName=" + groupName + ", "
        + "groupColor=" + groupColor + ", "
        + "eventId=" + eventId + ", "
        + "pageId=" + pageId + ", "
        + "pageIsVerified=" + pageIsVerified + ", "
        + "pageName=" + pageName + ", "
        + "postedByPage=" + postedByPage + ", "
        + "hasEventData=" + hasEventData + ", "
        + "ownerId=" + ownerId + ", "
        + "ownerName=" + ownerName + ", "
        + "ownerAvatar=" + ownerAvatar + ", "
        + "isNSFWAvatar=" + isNSFWAvatar + ", "
        + "local=" + local + ", "
        + "pending=" + pending + ", "
        + "attachmentHasLocalUrls=" + attachmentHasLocalUrls + ", "
        + "canRemove=" + canRemove + ", "
        + "canEdit=" + canEdit + ", "
        + "currentUserPost=" + currentUserPost + ", "
        + "createdAt=" + createdAt + ", "
        + "editedAt=" + editedAt + ", "
        + "textPlain=" + textPlain + ", "
        + "linkUrl=" + linkUrl + ", "
        + "linkTitle=" + linkTitle + ", "
        + "linkDescription=" + linkDescription + ", "
        + "linkThumbnail=" + linkThumbnail + ", "
        + "linkThumbnailWidth=" + linkThumbnailWidth + ", "
        + "linkThumbnailHeight=" + linkThumbnailHeight + ", "
        + "hasLink=" + hasLink + ", "
        + "linkThumbnailExists=" + linkThumbnailExists + ", "
        + "hasPhoto=" + hasPhoto + ", "
        + "singlePostOnlyEntity=" + singlePostOnlyEntity + ", "
        + "albumName=" + albumName + ", "
        + "isFeatured=" + isFeatured + ", "
        + "canReshare=" + canReshare + ", "
        + "canRepost=" + canRepost + ", "
        + "canComment=" + canComment + ", "
        + "canFeature=" + canFeature + ", "
        + "canEmojify=" + canEmojify + ", "
        + "canDownload=" + canDownload + ", "
        + "follows=" + follows + ", "
        + "isContextMode=" + isContextMode + ", "
        + "textExpanded=" + textExpanded + ", "
        + "commentsCount=" + commentsCount + ", "
        + "mediasCount=" + mediasCount + ", "
        + "sharesCount=" + sharesCount + ", "
        + "albumPreviewName=" + albumPreviewName + ", "
        + "albumPreviewCount=" + albumPreviewCount + ", "
        + "albumPreviewImage=" + albumPreviewImage + ", "
        + "eventName=" + eventName + ", "
        + "eventDescription=" + eventDescription + ", "
        + "eventLocation=" + eventLocation + ", "
        + "eventImageUrl=" + eventImageUrl + ", "
        + "eventTime=" + eventTime + ", "
        + "eventParticipationType=" + eventParticipationType + ", "
        + "eventIsAllDay=" + eventIsAllDay + ", "
        + "eventIsPrivate=" + eventIsPrivate + ", "
        + "eventStartDate=" + eventStartDate + ", "
        + "eventEndDate=" + eventEndDate + ", "
        + "pollQuestion=" + pollQuestion + ", "
        + "pollClosed=" + pollClosed + ", "
        + "pollVoted=" + pollVoted + ", "
        + "pollContainsImageOptions=" + pollContainsImageOptions + ", "
        + "pollExpanded=" + pollExpanded + ", "
        + "pollEndDate=" + pollEndDate + ", "
        + "pollVotes=" + pollVotes + ", "
        + "stickerPackage=" + stickerPackage + ", "
        + "stickerId=" + stickerId + ", "
        + "refId=" + refId + ", "
        + "refRemoved=" + refRemoved + ", "
        + "inProfile=" + inProfile + ", "
        + "hashTag=" + hashTag + ", "
        + "isRefpost=" + isRefpost
        + "}";
  }

  /**
   * Uses value equality over all properties, in the same order as hashCode. The instanceof check
   * is against Post, not this class, so any Post whose accessors return equal values counts as
   * equal. Each comparison reads this object's fields and the other object's accessors, and the &&
   * chain stops at the first mismatch.
   */
  @Override
  public boolean equals(Object o) {
    // Returns at once when the same reference is passed, skipping the field-by-field walk.
    if (o == this) {
      return true;
    }
    if (o instanceof Post) {
      Post that = (Post) o;
      // Required strings are compared with equals directly, since this side is never null; if the
      // other side's accessor returned null, String.equals yields false rather than throwing.
      // Optional strings use the ternary, which accepts two nulls as equal. Primitives use ==.
      return (this.id.equals(that.id()))
           && ((this.wrapperId == null) ? (that.wrapperId() == null) : this.wrapperId.equals(that.wrapperId()))
           && ((this.chatThreadId == null) ? (that.chatThreadId() == null) : this.chatThreadId.equals(that.chatThreadId()))
           && (this.localCreatedAt == that.localCreatedAt())
           && (this.publicPost == that.publicPost())
           && (this.groupId.equals(that.groupId()))
           && ((this.groupName == null) ? (that.groupName() == null) : this.groupName.equals(that.groupName()))
           && (this.groupColor == that.groupColor())
           && ((this.eventId == null) ? (that.eventId() == null) : this.eventId.equals(that.eventId()))
           && ((this.pageId == null) ? (that.pageId() == null) : this.pageId.equals(that.pageId()))
           && (this.pageIsVerified == that.pageIsVerified())
           && ((this.pageName == null) ? (that.pageName() == null) : this.pageName.equals(that.pageName()))
           && (this.postedByPage == that.postedByPage())
           && (this.hasEventData == that.hasEventData())
           && (this.ownerId.equals(that.ownerId()))
           && (this.ownerName.equals(that.ownerName()))
           && (this.ownerAvatar.equals(that.ownerAvatar()))
           && (this.isNSFWAvatar == that.isNSFWAvatar())
           && (this.local == that.local())
           && (this.pending == that.pending())
           && (this.attachmentHasLocalUrls == that.attachmentHasLocalUrls())
           && (this.canRemove == that.canRemove())
           && (this.canEdit == that.canEdit())
           && (this.currentUserPost == that.currentUserPost())
           && (this.createdAt == that.createdAt())
           && (this.editedAt == that.editedAt())
           && (this.textPlain.equals(that.textPlain()))
           && ((this.linkUrl == null) ? (that.linkUrl() == null) : this.linkUrl.equals(that.linkUrl()))
           && ((this.linkTitle == null) ? (that.linkTitle() == null) : this.linkTitle.equals(that.linkTitle()))
           && ((this.linkDescription == null) ? (that.linkDescription() == null) : this.linkDescription.equals(that.linkDescription()))
           && ((this.linkThumbnail == null) ? (that.linkThumbnail() == null) : this.linkThumbnail.equals(that.linkThumbnail()))
           && (this.linkThumbnailWidth == that.linkThumbnailWidth())
           && (this.linkThumbnailHeight == that.linkThumbnailHeight())
           && (this.hasLink == that.hasLink())
           && (this.linkThumbnailExists == that.linkThumbnailExists())
           && (this.hasPhoto == that.hasPhoto())
           && (this.singlePostOnlyEntity == that.singlePostOnlyEntity())
           && ((this.albumName == null) ? (that.albumName() == null) : this.albumName.equals(that.albumName()))
           && (this.isFeatured == that.isFeatured())
           && (this.canReshare == that.canReshare())
           && (this.canRepost == that.canRepost())
           && (this.canComment == that.canComment())
           && (this.canFeature == that.canFeature())
           && (this.canEmojify == that.canEmojify())
           && (this.canDownload == that.canDownload())
           && (this.follows == that.follows())
           && (this.isContextMode == that.isContextMode())
           && (this.textExpanded == that.textExpanded())
           && (this.commentsCount == that.commentsCount())
           && (this.mediasCount == that.mediasCount())
           && (this.sharesCount == that.sharesCount())
           && ((this.albumPreviewName == null) ? (that.albumPreviewName() == null) : this.albumPreviewName.equals(that.albumPreviewName()))
           && (this.albumPreviewCount == that.albumPreviewCount())
           && ((this.albumPreviewImage == null) ? (that.albumPreviewImage() == null) : this.albumPreviewImage.equals(that.albumPreviewImage()))
           && ((this.eventName == null) ? (that.eventName() == null) : this.eventName.equals(that.eventName()))
           && ((this.eventDescription == null) ? (that.eventDescription() == null) : this.eventDescription.equals(that.eventDescription()))
           && ((this.eventLocation == null) ? (that.eventLocation() == null) : this.eventLocation.equals(that.eventLocation()))
           && ((this.eventImageUrl == null) ? (that.eventImageUrl() == null) : this.eventImageUrl.equals(that.eventImageUrl()))
           && ((this.eventTime == null) ? (that.eventTime() == null) : this.eventTime.equals(that.eventTime()))
           && ((this.eventParticipationType == null) ? (that.eventParticipationType() == null) : this.eventParticipationType.equals(that.eventParticipationType()))
           && (this.eventIsAllDay == that.eventIsAllDay())
           && (this.eventIsPrivate == that.eventIsPrivate())
           && (this.eventStartDate == that.eventStartDate())
           && (this.eventEndDate == that.eventEndDate())
           && ((this.pollQuestion == null) ? (that.pollQuestion() == null) : this.pollQuestion.equals(that.pollQuestion()))
           && (this.pollClosed == that.pollClosed())
           && (this.pollVoted == that.pollVoted())
           && (this.pollContainsImageOptions == that.pollContainsImageOptions())
           && (this.pollExpanded == that.pollExpanded())
           && (this.pollEndDate == that.pollEndDate())
           && (this.pollVotes == that.pollVotes())
           && ((this.stickerPackage == null) ? (that.stickerPackage() == null) : this.stickerPackage.equals(that.stickerPackage()))
           && ((this.stickerId == null) ? (that.stickerId() == null) : this.stickerId.equals(that.stickerId()))
           && ((this.refId == null) ? (that.refId() == null) : this.refId.equals(that.refId()))
           && (this.refRemoved == that.refRemoved())
           && (this.inProfile == that.inProfile())
           && (this.hashTag.equals(that.hashTag()))
           && (this.isRefpost == that.isRefpost());
    }
    // Reached for null and for any object that isn't a Post, because instanceof is false for both.
    return false;
  }

  /**
   * Folds every property into one int, in the same order as equals compares them. Each step
   * multiplies the running value by 1000003 and XORs in the next property's hash, with int
   * overflow wrapping silently. Equal posts get equal hashes only if both methods cover the same
   * properties, so adding a property means adding it to both.
   */
  @Override
  public int hashCode() {
    // Starting from 1 rather than 0 keeps the first multiply from giving zero.
    int h = 1;
    h *= 1000003;
    // Worked example: with h at 1000003 and an id of "a" (hashCode 97), 0xF4243 XOR 0x61 gives
    // 0xF4222, which is 999970. The next multiply then spreads this into the high bits.
    h ^= id.hashCode();
    h *= 1000003;
    // An optional string contributes 0 when null, so two posts that are both null here hash alike,
    // matching equals.
    h ^= (wrapperId == null) ? 0 : wrapperId.hashCode();
    h *= 1000003;
    h ^= (chatThreadId == null) ? 0 : chatThreadId.hashCode();
    h *= 1000003;
    // Folds the 64-bit long into 32 bits by XORing the high half with the low half. For example, a
    // value of 0x1_0000_0002 gives 1 XOR 0x1_0000_0002, which is 0x1_0000_0003, and the int cast
    // keeps 3.
    h ^= (int) ((localCreatedAt >>> 32) ^ localCreatedAt);
    h *= 1000003;
    // Booleans map to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= publicPost ? 1231 : 1237;
    h *= 1000003;
    h ^= groupId.hashCode();
    h *= 1000003;
    h ^= (groupName == null) ? 0 : groupName.hashCode();
    h *= 1000003;
    // Int properties are XORed in as they are, with no extra mixing.
    h ^= groupColor;
    h *= 1000003;
    h ^= (eventId == null) ? 0 : eventId.hashCode();
    h *= 1000003;
    h ^= (pageId == null) ? 0 : pageId.hashCode();
    h *= 1000003;
    h ^= pageIsVerified ? 1231 : 1237;
    h *= 1000003;
    h ^= (pageName == null) ? 0 : pageName.hashCode();
    h *= 1000003;
    h ^= postedByPage ? 1231 : 1237;
    h *= 1000003;
    h ^= hasEventData ? 1231 : 1237;
    h *= 1000003;
    h ^= ownerId.hashCode();
    h *= 1000003;
    h ^= ownerName.hashCode();
    h *= 1000003;
    h ^= ownerAvatar.hashCode();
    h *= 1000003;
    h ^= isNSFWAvatar ? 1231 : 1237;
    h *= 1000003;
    h ^= local ? 1231 : 1237;
    h *= 1000003;
    h ^= pending ? 1231 : 1237;
    h *= 1000003;
    h ^= attachmentHasLocalUrls ? 1231 : 1237;
    h *= 1000003;
    h ^= canRemove ? 1231 : 1237;
    h *= 1000003;
    h ^= canEdit ? 1231 : 1237;
    h *= 1000003;
    h ^= currentUserPost ? 1231 : 1237;
    h *= 1000003;
    h ^= (int) ((createdAt >>> 32) ^ createdAt);
    h *= 1000003;
    h ^= (int) ((editedAt >>> 32) ^ editedAt);
    h *= 1000003;
    // Required strings are hashed without a null guard, relying on the constructor's checks.
    h ^= textPlain.hashCode();
    h *= 1000003;
    h ^= (linkUrl == null) ? 0 : linkUrl.hashCode();
    h *= 1000003;
    h ^= (linkTitle == null) ? 0 : linkTitle.hashCode();
    h *= 1000003;
    h ^= (linkDescription == null) ? 0 : linkDescription.hashCode();
    h *= 1000003;
    h ^= (linkThumbnail == null) ? 0 : linkThumbnail.hashCode();
    h *= 1000003;
    h ^= linkThumbnailWidth;
    h *= 1000003;
    h ^= linkThumbnailHeight;
    h *= 1000003;
    h ^= hasLink ? 1231 : 1237;
    h *= 1000003;
    h ^= linkThumbnailExists ? 1231 : 1237;
    h *= 1000003;
    h ^= hasPhoto ? 1231 : 1237;
    h *= 1000003;
    h ^= singlePostOnlyEntity ? 1231 : 1237;
    h *= 1000003;
    h ^= (albumName == null) ? 0 : albumName.hashCode();
    h *= 1000003;
    h ^= isFeatured ? 1231 : 1237;
    h *= 1000003;
    h ^= canReshare ? 1231 : 1237;
    h *= 1000003;
    h ^= canRepost ? 1231 : 1237;
    h *= 1000003;
    h ^= canComment ? 1231 : 1237;
    h *= 1000003;
    h ^= canFeature ? 1231 : 1237;
    h *= 1000003;
    h ^= canEmojify ? 1231 : 1237;
    h *= 1000003;
    h ^= canDownload ? 1231 : 1237;
    h *= 1000003;
    h ^= follows ? 1231 : 1237;
    h *= 1000003;
    h ^= isContextMode ? 1231 : 1237;
    h *= 1000003;
    h ^= textExpanded ? 1231 : 1237;
    h *= 1000003;
    h ^= commentsCount;
    h *= 1000003;
    h ^= mediasCount;
    h *= 1000003;
    h ^= sharesCount;
    h *= 1000003;
    h ^= (albumPreviewName == null) ? 0 : albumPreviewName.hashCode();
    h *= 1000003;
    h ^= albumPreviewCount;
    h *= 1000003;
    h ^= (albumPreviewImage == null) ? 0 : albumPreviewImage.hashCode();
    h *= 1000003;
    h ^= (eventName == null) ? 0 : eventName.hashCode();
    h *= 1000003;
    h ^= (eventDescription == null) ? 0 : eventDescription.hashCode();
    h *= 1000003;
    h ^= (eventLocation == null) ? 0 : eventLocation.hashCode();
    h *= 1000003;
    h ^= (eventImageUrl == null) ? 0 : eventImageUrl.hashCode();
    h *= 1000003;
    h ^= (eventTime == null) ? 0 : eventTime.hashCode();
    h *= 1000003;
    h ^= (eventParticipationType == null) ? 0 : eventParticipationType.hashCode();
    h *= 1000003;
    h ^= eventIsAllDay ? 1231 : 1237;
    h *= 1000003;
    h ^= eventIsPrivate ? 1231 : 1237;
    h *= 1000003;
    h ^= (int) ((eventStartDate >>> 32) ^ eventStartDate);
    h *= 1000003;
    h ^= (int) ((eventEndDate >>> 32) ^ eventEndDate);
    h *= 1000003;
    h ^= (pollQuestion == null) ? 0 : pollQuestion.hashCode();
    h *= 1000003;
    h ^= pollClosed ? 1231 : 1237;
    h *= 1000003;
    h ^= pollVoted ? 1231 : 1237;
    h *= 1000003;
    h ^= pollContainsImageOptions ? 1231 : 1237;
    h *= 1000003;
    h ^= pollExpanded ? 1231 : 1237;
    h *= 1000003;
    h ^= (int) ((pollEndDate >>> 32) ^ pollEndDate);
    h *= 1000003;
    h ^= pollVotes;
    h *= 1000003;
    h ^= (stickerPackage == null) ? 0 : stickerPackage.hashCode();
    h *= 1000003;
    h ^= (stickerId == null) ? 0 : stickerId.hashCode();
    h *= 1000003;
    h ^= (refId == null) ? 0 : refId.hashCode();
    h *= 1000003;
    h ^= refRemoved ? 1231 : 1237;
    h *= 1000003;
    h ^= inProfile ? 1231 : 1237;
    h *= 1000003;
    h ^= hashTag.hashCode();
    h *= 1000003;
    h ^= isRefpost ? 1231 : 1237;
    // Returns the result after the last property, isRefpost; the value can be negative because of
    // overflow.
    return h;
  }

  /**
   * Seeds a new Builder with every value of this post, so a caller can change a few properties and
   * build a separate instance. This post itself is not modified.
   */
  @Override
  protected Post.Builder toAutoValuew_Builder() {
    return new $AutoValue_Post.Builder(this);
  }

  /**
   * Mutable counterpart of the post. Every property is held boxed, so null can mean "not set yet",
   * and each setter returns this so calls can be chained. Only buildFinalFields turns it into an
   * immutable post.
   */
  static final class Builder extends Post.Builder {
    /**
     * A null String here means either never set or, for optional properties, deliberately set to
     * null. The setters for required strings refuse null, so for those a null can only mean never
     * set.
     */
    private String id;
    private String wrapperId;
    private String chatThreadId;
    /**
     * Boxed Long so buildFinalFields can tell an unset value (null) from a set 0. Every Boolean,
     * Integer and Long field below follows the same scheme.
     */
    private Long localCreatedAt;
    private Boolean publicPost;
    private String groupId;
    private String groupName;
    private Integer groupColor;
    private String eventId;
    private String pageId;
    private Boolean pageIsVerified;
    private String pageName;
    private Boolean postedByPage;
    private Boolean hasEventData;
    private String ownerId;
    private String ownerName;
    private String ownerAvatar;
    private Boolean isNSFWAvatar;
    private Boolean local;
    private Boolean pending;
    private Boolean attachmentHasLocalUrls;
    private Boolean canRemove;
    private Boolean canEdit;
    private Boolean currentUserPost;
    private Long createdAt;
    private Long editedAt;
    private String textPlain;
    private String linkUrl;
    private String linkTitle;
    private String linkDescription;
    private String linkThumbnail;
    private Integer linkThumbnailWidth;
    private Integer linkThumbnailHeight;
    private Boolean hasLink;
    private Boolean linkThumbnailExists;
    private Boolean hasPhoto;
    private Boolean singlePostOnlyEntity;
    private String albumName;
    private Boolean isFeatured;
    private Boolean canReshare;
    private Boolean canRepost;
    private Boolean canComment;
    private Boolean canFeature;
    private Boolean canEmojify;
    private Boolean canDownload;
    private Boolean follows;
    private Boolean isContextMode;
    private Boolean textExpanded;
    private Integer commentsCount;
    private Integer mediasCount;
    private Integer sharesCount;
    private String albumPreviewName;
    private Integer albumPreviewCount;
    private String albumPreviewImage;
    private String eventName;
    private String eventDescription;
    private String eventLocation;
    private String eventImageUrl;
    private String eventTime;
    private String eventParticipationType;
    private Boolean eventIsAllDay;
    private Boolean eventIsPrivate;
    private Long eventStartDate;
    private Long eventEndDate;
    private String pollQuestion;
    private Boolean pollClosed;
    private Boolean pollVoted;
    private Boolean pollContainsImageOptions;
    private Boolean pollExpanded;
    private Long pollEndDate;
    private Integer pollVotes;
    private String stickerPackage;
    private String stickerId;
    private String refId;
    private Boolean refRemoved;
    private Boolean inProfile;
    private String hashTag;
    private Boolean isRefpost;
    /**
     * Starts with every property null. Each required string and each primitive-backed property
     * must then be set, or buildFinalFields throws.
     */
    Builder() {
    }
    /**
     * Copies every property from any Post through its accessors, boxing the primitives. Because
     * the source post already passed the constructor checks, a Builder made this way has no
     * missing properties until a setter changes something.
     */
    private Builder(Post source) {
      // Copied without a null check. A Post subclass whose id() returned null would leave this
      // unset, and buildFinalFields would report it.
      this.id = source.id();
      this.wrapperId = source.wrapperId();
      this.chatThreadId = source.chatThreadId();
      // Autoboxing turns the primitive long into a Long, which makes this property count as set.
      this.localCreatedAt = source.localCreatedAt();
      this.publicPost = source.publicPost();
      this.groupId = source.groupId();
      this.groupName = source.groupName();
      this.groupColor = source.groupColor();
      this.eventId = source.eventId();
      this.pageId = source.pageId();
      this.pageIsVerified = source.pageIsVerified();
      this.pageName = source.pageName();
      this.postedByPage = source.postedByPage();
      this.hasEventData = source.hasEventData();
      this.ownerId = source.ownerId();
      this.ownerName = source.ownerName();
      this.ownerAvatar = source.ownerAvatar();
      this.isNSFWAvatar = source.isNSFWAvatar();
      this.local = source.local();
      this.pending = source.pending();
      this.attachmentHasLocalUrls = source.attachmentHasLocalUrls();
      this.canRemove = source.canRemove();
      this.canEdit = source.canEdit();
      this.currentUserPost = source.currentUserPost();
      this.createdAt = source.createdAt();
      this.editedAt = source.editedAt();
      this.textPlain = source.textPlain();
      this.linkUrl = source.linkUrl();
      this.linkTitle = source.linkTitle();
      this.linkDescription = source.linkDescription();
      this.linkThumbnail = source.linkThumbnail();
      this.linkThumbnailWidth = source.linkThumbnailWidth();
      this.linkThumbnailHeight = source.linkThumbnailHeight();
      this.hasLink = source.hasLink();
      this.linkThumbnailExists = source.linkThumbnailExists();
      this.hasPhoto = source.hasPhoto();
      this.singlePostOnlyEntity = source.singlePostOnlyEntity();
      this.albumName = source.albumName();
      this.isFeatured = source.isFeatured();
      this.canReshare = source.canReshare();
      this.canRepost = source.canRepost();
      this.canComment = source.canComment();
      this.canFeature = source.canFeature();
      this.canEmojify = source.canEmojify();
      this.canDownload = source.canDownload();
      this.follows = source.follows();
      this.isContextMode = source.isContextMode();
      this.textExpanded = source.textExpanded();
      this.commentsCount = source.commentsCount();
      this.mediasCount = source.mediasCount();
      this.sharesCount = source.sharesCount();
      this.albumPreviewName = source.albumPreviewName();
      this.albumPreviewCount = source.albumPreviewCount();
      this.albumPreviewImage = source.albumPreviewImage();
      this.eventName = source.eventName();
      this.eventDescription = source.eventDescription();
      this.eventLocation = source.eventLocation();
      this.eventImageUrl = source.eventImageUrl();
      this.eventTime = source.eventTime();
      this.eventParticipationType = source.eventParticipationType();
      this.eventIsAllDay = source.eventIsAllDay();
      this.eventIsPrivate = source.eventIsPrivate();
      this.eventStartDate = source.eventStartDate();
      this.eventEndDate = source.eventEndDate();
      this.pollQuestion = source.pollQuestion();
      this.pollClosed = source.pollClosed();
      this.pollVoted = source.pollVoted();
      this.pollContainsImageOptions = source.pollContainsImageOptions();
      this.pollExpanded = source.pollExpanded();
      this.pollEndDate = source.pollEndDate();
      this.pollVotes = source.pollVotes();
      this.stickerPackage = source.stickerPackage();
      this.stickerId = source.stickerId();
      this.refId = source.refId();
      this.refRemoved = source.refRemoved();
      this.inProfile = source.inProfile();
      this.hashTag = source.hashTag();
      this.isRefpost = source.isRefpost();
    }
    /**
     * Rejects null right away, so the failure shows up at the call site rather than at build time.
     * It also means a set id can't be cleared back to unset.
     */
    @Override
    public Post.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    /**
     * Accepts null: passing null clears an earlier value, and the built post then returns null
     * from wrapperId().
     */
    @Override
    public Post.Builder setWrapperId(String wrapperId) {
      this.wrapperId = wrapperId;
      return this;
    }
    @Override
    public Post.Builder setChatThreadId(String chatThreadId) {
      this.chatThreadId = chatThreadId;
      return this;
    }
    /**
     * Takes a primitive, so once called this property can only be overwritten, never returned to
     * unset.
     */
    @Override
    public Post.Builder setLocalCreatedAt(long localCreatedAt) {
      this.localCreatedAt = localCreatedAt;
      return this;
    }
    @Override
    public Post.Builder setPublicPost(boolean publicPost) {
      this.publicPost = publicPost;
      return this;
    }
    /**
     * Same immediate null rejection as setId; the message names the property, "Null groupId".
     */
    @Override
    public Post.Builder setGroupId(String groupId) {
      if (groupId == null) {
        throw new NullPointerException("Null groupId");
      }
      this.groupId = groupId;
      return this;
    }
    @Override
    public Post.Builder setGroupName(String groupName) {
      this.groupName = groupName;
      return this;
    }
    @Override
    public Post.Builder setGroupColor(int groupColor) {
      this.groupColor = groupColor;
      return this;
    }
    @Override
    public Post.Builder setEventId(String eventId) {
      this.eventId = eventId;
      return this;
    }
    @Override
    public Post.Builder setPageId(String pageId) {
      this.pageId = pageId;
      return this;
    }
    @Override
    public Post.Builder setPageIsVerified(boolean pageIsVerified) {
      this.pageIsVerified = pageIsVerified;
      return this;
    }
    @Override
    public Post.Builder setPageName(String pageName) {
      this.pageName = pageName;
      return this;
    }
    @Override
    public Post.Builder setPostedByPage(boolean postedByPage) {
      this.postedByPage = postedByPage;
      return this;
    }
    @Override
    public Post.Builder setHasEventData(boolean hasEventData) {
      this.hasEventData = hasEventData;
      return this;
    }
    /**
     * The three owner setters each throw NullPointerException on null, matching the constructor's
     * rules so a post built from this Builder never fails those checks.
     */
    @Override
    public Post.Builder setOwnerId(String ownerId) {
      if (ownerId == null) {
        throw new NullPointerException("Null ownerId");
      }
      this.ownerId = ownerId;
      return this;
    }
    @Override
    public Post.Builder setOwnerName(String ownerName) {
      if (ownerName == null) {
        throw new NullPointerException("Null ownerName");
      }
      this.ownerName = ownerName;
      return this;
    }
    @Override
    public Post.Builder setOwnerAvatar(String ownerAvatar) {
      if (ownerAvatar == null) {
        throw new NullPointerException("Null ownerAvatar");
      }
      this.ownerAvatar = ownerAvatar;
      return this;
    }
    @Override
    public Post.Builder setIsNSFWAvatar(boolean isNSFWAvatar) {
      this.isNSFWAvatar = isNSFWAvatar;
      return this;
    }
    @Override
    public Post.Builder setLocal(boolean local) {
      this.local = local;
      return this;
    }
    @Override
    public Post.Builder setPending(boolean pending) {
      this.pending = pending;
      return this;
    }
    @Override
    public Post.Builder setAttachmentHasLocalUrls(boolean attachmentHasLocalUrls) {
      this.attachmentHasLocalUrls = attachmentHasLocalUrls;
      return this;
    }
    @Override
    public Post.Builder setCanRemove(boolean canRemove) {
      this.canRemove = canRemove;
      return this;
    }
    @Override
    public Post.Builder setCanEdit(boolean canEdit) {
      this.canEdit = canEdit;
      return this;
    }
    @Override
    public Post.Builder setCurrentUserPost(boolean currentUserPost) {
      this.currentUserPost = currentUserPost;
      return this;
    }
    @Override
    public Post.Builder setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public Post.Builder setEditedAt(long editedAt) {
      this.editedAt = editedAt;
      return this;
    }
    /**
     * Rejects null but accepts an empty string, like the constructor.
     */
    @Override
    public Post.Builder setTextPlain(String textPlain) {
      if (textPlain == null) {
        throw new NullPointerException("Null textPlain");
      }
      this.textPlain = textPlain;
      return this;
    }
    @Override
    public Post.Builder setLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
      return this;
    }
    @Override
    public Post.Builder setLinkTitle(String linkTitle) {
      this.linkTitle = linkTitle;
      return this;
    }
    @Override
    public Post.Builder setLinkDescription(String linkDescription) {
      this.linkDescription = linkDescription;
      return this;
    }
    @Override
    public Post.Builder setLinkThumbnail(String linkThumbnail) {
      this.linkThumbnail = linkThumbnail;
      return this;
    }
    /**
     * No range check; any int, including a negative one, is stored and later passed on unchanged.
     */
    @Override
    public Post.Builder setLinkThumbnailWidth(int linkThumbnailWidth) {
      this.linkThumbnailWidth = linkThumbnailWidth;
      return this;
    }
    @Override
    public Post.Builder setLinkThumbnailHeight(int linkThumbnailHeight) {
      this.linkThumbnailHeight = linkThumbnailHeight;
      return this;
    }
    @Override
    public Post.Builder setHasLink(boolean hasLink) {
      this.hasLink = hasLink;
      return this;
    }
    @Override
    public Post.Builder setLinkThumbnailExists(boolean linkThumbnailExists) {
      this.linkThumbnailExists = linkThumbnailExists;
      return this;
    }
    @Override
    public Post.Builder setHasPhoto(boolean hasPhoto) {
      this.hasPhoto = hasPhoto;
      return this;
    }
    @Override
    public Post.Builder setSinglePostOnlyEntity(boolean singlePostOnlyEntity) {
      this.singlePostOnlyEntity = singlePostOnlyEntity;
      return this;
    }
    @Override
    public Post.Builder setAlbumName(String albumName) {
      this.albumName = albumName;
      return this;
    }
    @Override
    public Post.Builder setIsFeatured(boolean isFeatured) {
      this.isFeatured = isFeatured;
      return this;
    }
    @Override
    public Post.Builder setCanReshare(boolean canReshare) {
      this.canReshare = canReshare;
      return this;
    }
    @Override
    public Post.Builder setCanRepost(boolean canRepost) {
      this.canRepost = canRepost;
      return this;
    }
    @Override
    public Post.Builder setCanComment(boolean canComment) {
      this.canComment = canComment;
      return this;
    }
    @Override
    public Post.Builder setCanFeature(boolean canFeature) {
      this.canFeature = canFeature;
      return this;
    }
    @Override
    public Post.Builder setCanEmojify(boolean canEmojify) {
      this.canEmojify = canEmojify;
      return this;
    }
    @Override
    public Post.Builder setCanDownload(boolean canDownload) {
      this.canDownload = canDownload;
      return this;
    }
    @Override
    public Post.Builder setFollows(boolean follows) {
      this.follows = follows;
      return this;
    }
    @Override
    public Post.Builder setIsContextMode(boolean isContextMode) {
      this.isContextMode = isContextMode;
      return this;
    }
    @Override
    public Post.Builder setTextExpanded(boolean textExpanded) {
      this.textExpanded = textExpanded;
      return this;
    }
    /**
     * Count setters store the value as given. Nothing here keeps it in step with the actual number
     * of comments, media or shares.
     */
    @Override
    public Post.Builder setCommentsCount(int commentsCount) {
      this.commentsCount = commentsCount;
      return this;
    }
    @Override
    public Post.Builder setMediasCount(int mediasCount) {
      this.mediasCount = mediasCount;
      return this;
    }
    @Override
    public Post.Builder setSharesCount(int sharesCount) {
      this.sharesCount = sharesCount;
      return this;
    }
    @Override
    public Post.Builder setAlbumPreviewName(String albumPreviewName) {
      this.albumPreviewName = albumPreviewName;
      return this;
    }
    @Override
    public Post.Builder setAlbumPreviewCount(int albumPreviewCount) {
      this.albumPreviewCount = albumPreviewCount;
      return this;
    }
    @Override
    public Post.Builder setAlbumPreviewImage(String albumPreviewImage) {
      this.albumPreviewImage = albumPreviewImage;
      return this;
    }
    @Override
    public Post.Builder setEventName(String eventName) {
      this.eventName = eventName;
      return this;
    }
    @Override
    public Post.Builder setEventDescription(String eventDescription) {
      this.eventDescription = eventDescription;
      return this;
    }
    @Override
    public Post.Builder setEventLocation(String eventLocation) {
      this.eventLocation = eventLocation;
      return this;
    }
    @Override
    public Post.Builder setEventImageUrl(String eventImageUrl) {
      this.eventImageUrl = eventImageUrl;
      return this;
    }
    @Override
    public Post.Builder setEventTime(String eventTime) {
      this.eventTime = eventTime;
      return this;
    }
    @Override
    public Post.Builder setEventParticipationType(String eventParticipationType) {
      this.eventParticipationType = eventParticipationType;
      return this;
    }
    @Override
    public Post.Builder setEventIsAllDay(boolean eventIsAllDay) {
      this.eventIsAllDay = eventIsAllDay;
      return this;
    }
    @Override
    public Post.Builder setEventIsPrivate(boolean eventIsPrivate) {
      this.eventIsPrivate = eventIsPrivate;
      return this;
    }
    /**
     * Start and end dates are set independently; calling this doesn't check them against
     * eventEndDate.
     */
    @Override
    public Post.Builder setEventStartDate(long eventStartDate) {
      this.eventStartDate = eventStartDate;
      return this;
    }
    @Override
    public Post.Builder setEventEndDate(long eventEndDate) {
      this.eventEndDate = eventEndDate;
      return this;
    }
    @Override
    public Post.Builder setPollQuestion(String pollQuestion) {
      this.pollQuestion = pollQuestion;
      return this;
    }
    @Override
    public Post.Builder setPollClosed(boolean pollClosed) {
      this.pollClosed = pollClosed;
      return this;
    }
    @Override
    public Post.Builder setPollVoted(boolean pollVoted) {
      this.pollVoted = pollVoted;
      return this;
    }
    @Override
    public Post.Builder setPollContainsImageOptions(boolean pollContainsImageOptions) {
      this.pollContainsImageOptions = pollContainsImageOptions;
      return this;
    }
    @Override
    public Post.Builder setPollExpanded(boolean pollExpanded) {
      this.pollExpanded = pollExpanded;
      return this;
    }
    @Override
    public Post.Builder setPollEndDate(long pollEndDate) {
      this.pollEndDate = pollEndDate;
      return this;
    }
    @Override
    public Post.Builder setPollVotes(int pollVotes) {
      this.pollVotes = pollVotes;
      return this;
    }
    @Override
    public Post.Builder setStickerPackage(String stickerPackage) {
      this.stickerPackage = stickerPackage;
      return this;
    }
    @Override
    public Post.Builder setStickerId(String stickerId) {
      this.stickerId = stickerId;
      return this;
    }
    @Override
    public Post.Builder setRefId(String refId) {
      this.refId = refId;
      return this;
    }
    @Override
    public Post.Builder setRefRemoved(boolean refRemoved) {
      this.refRemoved = refRemoved;
      return this;
    }
    @Override
    public Post.Builder setInProfile(boolean inProfile) {
      this.inProfile = inProfile;
      return this;
    }
    /**
     * The last required string setter; null throws "Null hashTag" before anything is stored.
     */
    @Override
    public Post.Builder setHashTag(String hashTag) {
      if (hashTag == null) {
        throw new NullPointerException("Null hashTag");
      }
      this.hashTag = hashTag;
      return this;
    }
    /**
     * Once this is called, every primitive-backed property has a setter that marks it set; none of
     * them can mark it unset again.
     */
    @Override
    public Post.Builder setIsRefpost(boolean isRefpost) {
      this.isRefpost = isRefpost;
      return this;
    }
    /**
     * Checks that each required property has been set and then creates the post. Required means
     * the seven non-null strings plus every primitive-backed property; optional strings are not
     * checked and may stay null. All missing names are gathered first, so one exception lists
     * every gap instead of only the first.
     */
    @Override
    protected Post buildFinalFields() {
      // Each missing name is appended with a leading space. For example, if only id and hashTag
      // are unset, the message becomes "Missing required properties: id hashTag".
      String missing = "";
      // setId refuses null, so this is true only when setId was never called on an empty Builder.
      if (this.id == null) {
        missing += " id";
      }
      // Primitive properties count as missing until their setter runs, even when the intended
      // value is 0 or false.
      if (this.localCreatedAt == null) {
        missing += " localCreatedAt";
      }
      if (this.publicPost == null) {
        missing += " publicPost";
      }
      if (this.groupId == null) {
        missing += " groupId";
      }
      if (this.groupColor == null) {
        missing += " groupColor";
      }
      if (this.pageIsVerified == null) {
        missing += " pageIsVerified";
      }
      if (this.postedByPage == null) {
        missing += " postedByPage";
      }
      if (this.hasEventData == null) {
        missing += " hasEventData";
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
      if (this.attachmentHasLocalUrls == null) {
        missing += " attachmentHasLocalUrls";
      }
      if (this.canRemove == null) {
        missing += " canRemove";
      }
      if (this.canEdit == null) {
        missing += " canEdit";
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
      // A textPlain of "" passes this check; only a never-set value is reported.
      if (this.textPlain == null) {
        missing += " textPlain";
      }
      if (this.linkThumbnailWidth == null) {
        missing += " linkThumbnailWidth";
      }
      if (this.linkThumbnailHeight == null) {
        missing += " linkThumbnailHeight";
      }
      if (this.hasLink == null) {
        missing += " hasLink";
      }
      if (this.linkThumbnailExists == null) {
        missing += " linkThumbnailExists";
      }
      if (this.hasPhoto == null) {
        missing += " hasPhoto";
      }
      if (this.singlePostOnlyEntity == null) {
        missing += " singlePostOnlyEntity";
      }
      if (this.isFeatured == null) {
        missing += " isFeatured";
      }
      if (this.canReshare == null) {
        missing += " canReshare";
      }
      if (this.canRepost == null) {
        missing += " canRepost";
      }
      if (this.canComment == null) {
        missing += " canComment";
      }
      if (this.canFeature == null) {
        missing += " canFeature";
      }
      if (this.canEmojify == null) {
        missing += " canEmojify";
      }
      if (this.canDownload == null) {
        missing += " canDownload";
      }
      if (this.follows == null) {
        missing += " follows";
      }
      if (this.isContextMode == null) {
        missing += " isContextMode";
      }
      if (this.textExpanded == null) {
        missing += " textExpanded";
      }
      if (this.commentsCount == null) {
        missing += " commentsCount";
      }
      if (this.mediasCount == null) {
        missing += " mediasCount";
      }
      if (this.sharesCount == null) {
        missing += " sharesCount";
      }
      if (this.albumPreviewCount == null) {
        missing += " albumPreviewCount";
      }
      if (this.eventIsAllDay == null) {
        missing += " eventIsAllDay";
      }
      if (this.eventIsPrivate == null) {
        missing += " eventIsPrivate";
      }
      if (this.eventStartDate == null) {
        missing += " eventStartDate";
      }
      if (this.eventEndDate == null) {
        missing += " eventEndDate";
      }
      if (this.pollClosed == null) {
        missing += " pollClosed";
      }
      if (this.pollVoted == null) {
        missing += " pollVoted";
      }
      if (this.pollContainsImageOptions == null) {
        missing += " pollContainsImageOptions";
      }
      if (this.pollExpanded == null) {
        missing += " pollExpanded";
      }
      if (this.pollEndDate == null) {
        missing += " pollEndDate";
      }
      if (this.pollVotes == null) {
        missing += " pollVotes";
      }
      if (this.refRemoved == null) {
        missing += " refRemoved";
      }
      if (this.inProfile == null) {
        missing += " inProfile";
      }
      // The last check before the summary test, so hashTag and isRefpost appear at the end of the
      // message when they are missing.
      if (this.hashTag == null) {
        missing += " hashTag";
      }
      if (this.isRefpost == null) {
        missing += " isRefpost";
      }
      // An empty string means every required property was found; otherwise the
      // IllegalStateException carries the full list.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes the Long, Boolean and Integer fields into the constructor's primitive parameters.
      // That unboxing succeeds only because the checks above ruled out null; dropping one of them
      // would turn a missing value into a NullPointerException here. The arguments must stay in
      // the constructor's parameter order.
      return new AutoValue_Post(
          this.id,
          this.wrapperId,
          this.chatThreadId,
          this.localCreatedAt,
          this.publicPost,
          this.groupId,
          this.groupName,
          this.groupColor,
          this.eventId,
          this.pageId,
          this.pageIsVerified,
          this.pageName,
          this.postedByPage,
          this.hasEventData,
          this.ownerId,
          this.ownerName,
          this.ownerAvatar,
          this.isNSFWAvatar,
          this.local,
          this.pending,
          this.attachmentHasLocalUrls,
          this.canRemove,
          this.canEdit,
          this.currentUserPost,
          this.createdAt,
          this.editedAt,
          this.textPlain,
          this.linkUrl,
          this.linkTitle,
          this.linkDescription,
          this.linkThumbnail,
          this.linkThumbnailWidth,
          this.linkThumbnailHeight,
          this.hasLink,
          this.linkThumbnailExists,
          this.hasPhoto,
          this.singlePostOnlyEntity,
          this.albumName,
          this.isFeatured,
          this.canReshare,
          this.canRepost,
          this.canComment,
          this.canFeature,
          this.canEmojify,
          this.canDownload,
          this.follows,
          this.isContextMode,
          this.textExpanded,
          this.commentsCount,
          this.mediasCount,
          this.sharesCount,
          this.albumPreviewName,
          this.albumPreviewCount,
          this.albumPreviewImage,
          this.eventName,
          this.eventDescription,
          this.eventLocation,
          this.eventImageUrl,
          this.eventTime,
          this.eventParticipationType,
          this.eventIsAllDay,
          this.eventIsPrivate,
          this.eventStartDate,
          this.eventEndDate,
          this.pollQuestion,
          this.pollClosed,
          this.pollVoted,
          this.pollContainsImageOptions,
          this.pollExpanded,
          this.pollEndDate,
          this.pollVotes,
          this.stickerPackage,
          this.stickerId,
          this.refId,
          this.refRemoved,
          this.inProfile,
          this.hashTag,
          this.isRefpost);
    }
  }

}
