/*
 * Holds one notification row as an immutable value: the constructor checks that required
 * references are non-null, then stores all fifty-one values in final fields that the accessors
 * return unchanged. Only six reference fields may be null: notificationContext, replyTo, threadId,
 * mentionType, messageId and pollQuestion. Every other reference must be present, whatever the
 * has* flags say. Equality, hashing and the string form all walk the fields in the same order as
 * the constructor parameters. Equality compares values, so two instances built from the same
 * arguments are equal and hash alike.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.entity.notification.NotificationContext;
import com.cyvovel.model.type.NotificationType;

final class AutoValue_DBNotification extends DBNotification {

  /**
   * Required: the constructor throws NullPointerException("Null id") before storing anything else
   * when this is null.
   */
  private final String id;
  private final NotificationType notificationType;
  /**
   * Nullable. equals treats two null contexts as equal, and hashCode counts a null context as 0.
   */
  private final NotificationContext notificationContext;
  private final long createdAt;
  private final long updatedAt;
  /**
   * visited and seenRecent are plain flags with no check or link to each other or to the
   * timestamps.
   */
  private final boolean visited;
  private final boolean seenRecent;
  /**
   * The has* flags are stored as given and never consulted here, so a false flag does not relax
   * the null checks on the matching fields.
   */
  private final boolean hasImageData;
  private final String imageId;
  private final String imageName;
  private final String imageUrl;
  private final boolean isImageUrlNSFW;
  /**
   * replyTo, threadId, mentionType and messageId may all be null, independently of hasThreadId.
   */
  private final String replyTo;
  private final String threadId;
  private final String mentionType;
  private final boolean hasThreadId;
  private final String messageId;
  private final boolean hasBirthdayData;
  /**
   * day and month are taken as given with no range check, whether or not hasBirthdayData is set.
   */
  private final int day;
  private final int month;
  /**
   * Nullable, like notificationContext; every other String field below is required.
   */
  private final String pollQuestion;
  private final int count;
  private final String firstActingUserId;
  private final String firstActingUserName;
  private final String firstActingUserAvatar;
  private final String actingUsersString;
  private final int actingUsersNamesCount;
  private final int actingUsersCount;
  private final boolean isFirstActingUserAvatarNSFW;
  private final String eventId;
  private final String eventName;
  private final String eventPreviewImage;
  private final boolean eventIsPrivate;
  private final String eventAvatar;
  private final boolean isEventAvatarNSFW;
  private final int eventReminderEta;
  private final String pageId;
  private final String pageName;
  private final String pageProfilePhoto;
  private final boolean hasCommentData;
  private final String commentId;
  private final String commentSnippet;
  private final boolean hasPostData;
  private final String postId;
  private final String postAuthorId;
  private final String postAuthorName;
  private final String postSnippet;
  private final String groupName;
  private final int groupColor;
  private final String groupId;
  private final String groupAvatar;

  /**
   * Package-private, so instances can only be created from within com.cyvovel.sqlite.model.
   */
  AutoValue_DBNotification(
      String id,
      NotificationType notificationType,
      NotificationContext notificationContext,
      long createdAt,
      long updatedAt,
      boolean visited,
      boolean seenRecent,
      boolean hasImageData,
      String imageId,
      String imageName,
      String imageUrl,
      boolean isImageUrlNSFW,
      String replyTo,
      String threadId,
      String mentionType,
      boolean hasThreadId,
      String messageId,
      boolean hasBirthdayData,
      int day,
      int month,
      String pollQuestion,
      int count,
      String firstActingUserId,
      String firstActingUserName,
      String firstActingUserAvatar,
      String actingUsersString,
      int actingUsersNamesCount,
      int actingUsersCount,
      boolean isFirstActingUserAvatarNSFW,
      String eventId,
      String eventName,
      String eventPreviewImage,
      boolean eventIsPrivate,
      String eventAvatar,
      boolean isEventAvatarNSFW,
      int eventReminderEta,
      String pageId,
      String pageName,
      String pageProfilePhoto,
      boolean hasCommentData,
      String commentId,
      String commentSnippet,
      boolean hasPostData,
      String postId,
      String postAuthorId,
      String postAuthorName,
      String postSnippet,
      String groupName,
      int groupColor,
      String groupId,
      String groupAvatar) {
    // Checks run in parameter order and the first null required argument throws, naming that
    // parameter. For example, passing a null imageId with a null eventId reports "Null imageId",
    // since imageId is checked first. The half-built object is never returned, so the fields
    // assigned before the throw do not matter.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (notificationType == null) {
      throw new NullPointerException("Null notificationType");
    }
    this.notificationType = notificationType;
    // No null check here; this is the first of the nullable fields, and equals, hashCode and
    // toString each guard it.
    this.notificationContext = notificationContext;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.visited = visited;
    this.seenRecent = seenRecent;
    this.hasImageData = hasImageData;
    // Required even when hasImageData is false: the caller must still supply a non-null imageId,
    // imageName and imageUrl.
    if (imageId == null) {
      throw new NullPointerException("Null imageId");
    }
    this.imageId = imageId;
    if (imageName == null) {
      throw new NullPointerException("Null imageName");
    }
    this.imageName = imageName;
    if (imageUrl == null) {
      throw new NullPointerException("Null imageUrl");
    }
    this.imageUrl = imageUrl;
    this.isImageUrlNSFW = isImageUrlNSFW;
    // The four nullable strings in this run are stored without checks.
    this.replyTo = replyTo;
    this.threadId = threadId;
    this.mentionType = mentionType;
    this.hasThreadId = hasThreadId;
    this.messageId = messageId;
    this.hasBirthdayData = hasBirthdayData;
    this.day = day;
    this.month = month;
    this.pollQuestion = pollQuestion;
    this.count = count;
    // From here on, every String parameter except pollQuestion (already stored above) must be
    // non-null; the int and boolean values in between take any value.
    if (firstActingUserId == null) {
      throw new NullPointerException("Null firstActingUserId");
    }
    this.firstActingUserId = firstActingUserId;
    if (firstActingUserName == null) {
      throw new NullPointerException("Null firstActingUserName");
    }
    this.firstActingUserName = firstActingUserName;
    if (firstActingUserAvatar == null) {
      throw new NullPointerException("Null firstActingUserAvatar");
    }
    this.firstActingUserAvatar = firstActingUserAvatar;
    if (actingUsersString == null) {
      throw new NullPointerException("Null actingUsersString");
    }
    this.actingUsersString = actingUsersString;
    // Both counts are stored independently, with no check that they agree with each other or with
    // actingUsersString.
    this.actingUsersNamesCount = actingUsersNamesCount;
    this.actingUsersCount = actingUsersCount;
    this.isFirstActingUserAvatarNSFW = isFirstActingUserAvatarNSFW;
    if (eventId == null) {
      throw new NullPointerException("Null eventId");
    }
    this.eventId = eventId;
    if (eventName == null) {
      throw new NullPointerException("Null eventName");
    }
    this.eventName = eventName;
    if (eventPreviewImage == null) {
      throw new NullPointerException("Null eventPreviewImage");
    }
    this.eventPreviewImage = eventPreviewImage;
    this.eventIsPrivate = eventIsPrivate;
    if (eventAvatar == null) {
      throw new NullPointerException("Null eventAvatar");
    }
    this.eventAvatar = eventAvatar;
    this.isEventAvatarNSFW = isEventAvatarNSFW;
    // Stored as given; negative or zero values are accepted.
    this.eventReminderEta = eventReminderEta;
    if (pageId == null) {
      throw new NullPointerException("Null pageId");
    }
    this.pageId = pageId;
    if (pageName == null) {
      throw new NullPointerException("Null pageName");
    }
    this.pageName = pageName;
    if (pageProfilePhoto == null) {
      throw new NullPointerException("Null pageProfilePhoto");
    }
    this.pageProfilePhoto = pageProfilePhoto;
    this.hasCommentData = hasCommentData;
    // Required even when hasCommentData is false, the same rule as for the image fields.
    if (commentId == null) {
      throw new NullPointerException("Null commentId");
    }
    this.commentId = commentId;
    if (commentSnippet == null) {
      throw new NullPointerException("Null commentSnippet");
    }
    this.commentSnippet = commentSnippet;
    this.hasPostData = hasPostData;
    // The post fields follow the same rule: required regardless of hasPostData.
    if (postId == null) {
      throw new NullPointerException("Null postId");
    }
    this.postId = postId;
    if (postAuthorId == null) {
      throw new NullPointerException("Null postAuthorId");
    }
    this.postAuthorId = postAuthorId;
    if (postAuthorName == null) {
      throw new NullPointerException("Null postAuthorName");
    }
    this.postAuthorName = postAuthorName;
    if (postSnippet == null) {
      throw new NullPointerException("Null postSnippet");
    }
    this.postSnippet = postSnippet;
    if (groupName == null) {
      throw new NullPointerException("Null groupName");
    }
    this.groupName = groupName;
    // groupColor is any int; only the surrounding group strings are null-checked.
    this.groupColor = groupColor;
    if (groupId == null) {
      throw new NullPointerException("Null groupId");
    }
    this.groupId = groupId;
    if (groupAvatar == null) {
      throw new NullPointerException("Null groupAvatar");
    }
    this.groupAvatar = groupAvatar;
  }

  /**
   * The accessors return the stored values directly. The class never reassigns a field after
   * construction, so repeated calls return the same reference.
   */
  @Override
  public String id() {
    return this.id;
  }

  @Override
  public NotificationType notificationType() {
    return this.notificationType;
  }

  @Override
  public NotificationContext notificationContext() {
    return this.notificationContext;
  }

  @Override
  public long createdAt() {
    return this.createdAt;
  }

  @Override
  public long updatedAt() {
    return this.updatedAt;
  }

  @Override
  public boolean visited() {
    return this.visited;
  }

  @Override
  public boolean seenRecent() {
    return this.seenRecent;
  }

  @Override
  public boolean hasImageData() {
    return this.hasImageData;
  }

  @Override
  public String imageId() {
    return this.imageId;
  }

  @Override
  public String imageName() {
    return this.imageName;
  }

  @Override
  public String imageUrl() {
    return this.imageUrl;
  }

  @Override
  public boolean isImageUrlNSFW() {
    return this.isImageUrlNSFW;
  }

  @Override
  public String replyTo() {
    return this.replyTo;
  }

  @Override
  public String threadId() {
    return this.threadId;
  }

  @Override
  public String mentionType() {
    return this.mentionType;
  }

  @Override
  public boolean hasThreadId() {
    return this.hasThreadId;
  }

  @Override
  public String messageId() {
    return this.messageId;
  }

  @Override
  public boolean hasBirthdayData() {
    return this.hasBirthdayData;
  }

  @Override
  public int day() {
    return this.day;
  }

  @Override
  public int month() {
    return this.month;
  }

  @Override
  public String pollQuestion() {
    return this.pollQuestion;
  }

  @Override
  public int count() {
    return this.count;
  }

  @Override
  public String firstActingUserId() {
    return this.firstActingUserId;
  }

  @Override
  public String firstActingUserName() {
    return this.firstActingUserName;
  }

  @Override
  public String firstActingUserAvatar() {
    return this.firstActingUserAvatar;
  }

  @Override
  public String actingUsersString() {
    return this.actingUsersString;
  }

  @Override
  public int actingUsersNamesCount() {
    return this.actingUsersNamesCount;
  }

  @Override
  public int actingUsersCount() {
    return this.actingUsersCount;
  }

  @Override
  public boolean isFirstActingUserAvatarNSFW() {
    return this.isFirstActingUserAvatarNSFW;
  }

  @Override
  public String eventId() {
    return this.eventId;
  }

  @Override
  public String eventName() {
    return this.eventName;
  }

  @Override
  public String eventPreviewImage() {
    return this.eventPreviewImage;
  }

  @Override
  public boolean eventIsPrivate() {
    return this.eventIsPrivate;
  }

  @Override
  public String eventAvatar() {
    return this.eventAvatar;
  }

  @Override
  public boolean isEventAvatarNSFW() {
    return this.isEventAvatarNSFW;
  }

  @Override
  public int eventReminderEta() {
    return this.eventReminderEta;
  }

  @Override
  public String pageId() {
    return this.pageId;
  }

  @Override
  public String pageName() {
    return this.pageName;
  }

  @Override
  public String pageProfilePhoto() {
    return this.pageProfilePhoto;
  }

  @Override
  public boolean hasCommentData() {
    return this.hasCommentData;
  }

  @Override
  public String commentId() {
    return this.commentId;
  }

  @Override
  public String commentSnippet() {
    return this.commentSnippet;
  }

  @Override
  public boolean hasPostData() {
    return this.hasPostData;
  }

  @Override
  public String postId() {
    return this.postId;
  }

  @Override
  public String postAuthorId() {
    return this.postAuthorId;
  }

  @Override
  public String postAuthorName() {
    return this.postAuthorName;
  }

  @Override
  public String postSnippet() {
    return this.postSnippet;
  }

  @Override
  public String groupName() {
    return this.groupName;
  }

  @Override
  public int groupColor() {
    return this.groupColor;
  }

  @Override
  public String groupId() {
    return this.groupId;
  }

  @Override
  public String groupAvatar() {
    return this.groupAvatar;
  }

  @Override
  public String toString() {
    // String concatenation writes "null" for a null nullable field, so toString never throws. The
    // fields appear in constructor order, each as name=value separated by ", ".
    return "DBNotification{"
        + "id=" + id + ", "
        + "notificationType=" + notificationType + ", "
        + "notificationContext=" + notificationContext + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "visited=" + visited + ", "
        + "seenRecent=" + seenRecent + ", "
        + "hasImageData=" + hasImageData + ", "
        + "imageId=" + imageId + ", "
        + "imageName=" + imageName + ", "
        + "imageUrl=" + imageUrl + ", "
        + "isImageUrlNSFW=" + isImageUrlNSFW + ", "
        + "replyTo=" + replyTo + ", "
        + "threadId=" + threadId + ", "
        + "mentionType=" + mentionType + ", "
        + "hasThreadId=" + hasThreadId + ", "
        + "messageId=" + messageId + ", "
        + "hasBirthdayData=" + hasBirthdayData + ", "
        + "day=" + day + ", "
        + "month=" + month + ", "
        + "pollQuestion=" + pollQuestion + ", "
        + "count=" + count + ", "
        + "firstActingUserId=" + firstActingUserId + ", "
        + "firstActingUserName=" + firstActingUserName + ", "
        + "firstActingUserAvatar=" + firstActingUserAvatar + ", "
        + "actingUsersString=" + actingUsersString + ", "
        + "actingUsersNamesCount=" + actingUsersNamesCount + ", "
        + "actingUsersCount=" + actingUsersCount + ", "
        + "isFirstActingUserAvatarNSFW=" + isFirstActingUserAvatarNSFW + ", "
        + "eventId=" + eventId + ", "
        + "eventName=" + eventName + ", "
        + "eventPreviewImage=" + eventPreviewImage + ", "
        + "eventIsPrivate=" + eventIsPrivate + ", "
        + "eventAvatar=" + eventAvatar + ", "
        + "isEventAvatarNSFW=" + isEventAvatarNSFW + ", "
        + "eventReminderEta=" + eventReminderEta + ", "
        + "pageId=" + pageId + ", "
        + "pageName=" + pageName + ", "
        + "pageProfilePhoto=" + pageProfilePhoto + ", "
        + "hasCommentData=" + hasCommentData + ", "
        + "commentId=" + commentId + ", "
        + "commentSnippet=" + commentSnippet + ", "
        + "hasPostData=" + hasPostData + ", "
        + "postId=" + postId + ", "
        + "postAuthorId=" + postAuthorId + ", "
        + "postAuthorName=" + postAuthorName + ", "
        + "postSnippet=" + postSnippet + ", "
        + "groupName=" + groupName + ", "
        + "groupColor=" + groupColor + ", "
        + "groupId=" + groupId + ", "
        + "groupAvatar=" + groupAvatar
        + "}";
  }

  /**
   * Fields are compared in the same order as in hashCode, which keeps the two consistent. Equal
   * objects have equal field values and so produce the same hash.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an instance is always equal to itself without walking the fields.
    if (o == this) {
      return true;
    }
    // Accepts any DBNotification, not just this class, and reads the other side through its
    // accessors. A null argument fails the instanceof test and reaches the false return.
    if (o instanceof DBNotification) {
      DBNotification that = (DBNotification) o;
      // Required fields call equals directly, which is safe because the constructor rejected null
      // for them. Nullable fields use the ternary, so null matches only null. Primitives use ==.
      // The && chain stops at the first difference.
      return (this.id.equals(that.id()))
          && (this.notificationType.equals(that.notificationType()))
          && ((this.notificationContext == null) ? (that.notificationContext() == null) : this.notificationContext.equals(that.notificationContext()))
          && (this.createdAt == that.createdAt())
          && (this.updatedAt == that.updatedAt())
          && (this.visited == that.visited())
          && (this.seenRecent == that.seenRecent())
          && (this.hasImageData == that.hasImageData())
          && (this.imageId.equals(that.imageId()))
          && (this.imageName.equals(that.imageName()))
          && (this.imageUrl.equals(that.imageUrl()))
          && (this.isImageUrlNSFW == that.isImageUrlNSFW())
          && ((this.replyTo == null) ? (that.replyTo() == null) : this.replyTo.equals(that.replyTo()))
          && ((this.threadId == null) ? (that.threadId() == null) : this.threadId.equals(that.threadId()))
          && ((this.mentionType == null) ? (that.mentionType() == null) : this.mentionType.equals(that.mentionType()))
          && (this.hasThreadId == that.hasThreadId())
          && ((this.messageId == null) ? (that.messageId() == null) : this.messageId.equals(that.messageId()))
          && (this.hasBirthdayData == that.hasBirthdayData())
          && (this.day == that.day())
          && (this.month == that.month())
          && ((this.pollQuestion == null) ? (that.pollQuestion() == null) : this.pollQuestion.equals(that.pollQuestion()))
          && (this.count == that.count())
          && (this.firstActingUserId.equals(that.firstActingUserId()))
          && (this.firstActingUserName.equals(that.firstActingUserName()))
          && (this.firstActingUserAvatar.equals(that.firstActingUserAvatar()))
          && (this.actingUsersString.equals(that.actingUsersString()))
          && (this.actingUsersNamesCount == that.actingUsersNamesCount())
          && (this.actingUsersCount == that.actingUsersCount())
          && (this.isFirstActingUserAvatarNSFW == that.isFirstActingUserAvatarNSFW())
          && (this.eventId.equals(that.eventId()))
          && (this.eventName.equals(that.eventName()))
          && (this.eventPreviewImage.equals(that.eventPreviewImage()))
          && (this.eventIsPrivate == that.eventIsPrivate())
          && (this.eventAvatar.equals(that.eventAvatar()))
          && (this.isEventAvatarNSFW == that.isEventAvatarNSFW())
          && (this.eventReminderEta == that.eventReminderEta())
          && (this.pageId.equals(that.pageId()))
          && (this.pageName.equals(that.pageName()))
          && (this.pageProfilePhoto.equals(that.pageProfilePhoto()))
          && (this.hasCommentData == that.hasCommentData())
          && (this.commentId.equals(that.commentId()))
          && (this.commentSnippet.equals(that.commentSnippet()))
          && (this.hasPostData == that.hasPostData())
          && (this.postId.equals(that.postId()))
          && (this.postAuthorId.equals(that.postAuthorId()))
          && (this.postAuthorName.equals(that.postAuthorName()))
          && (this.postSnippet.equals(that.postSnippet()))
          && (this.groupName.equals(that.groupName()))
          && (this.groupColor == that.groupColor())
          && (this.groupId.equals(that.groupId()))
          && (this.groupAvatar.equals(that.groupAvatar()));
    }
    // Reached only when o is not a DBNotification, for example a String or null.
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in one field's hash. For
    // example, h starts at 1 and becomes 1000003; with id "a" (hash 97), XOR gives 999970. Int
    // overflow wraps silently, which is expected here.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.notificationType.hashCode();
    h *= 1000003;
    // A null context contributes 0, matching equals, where two nulls compare equal.
    h ^= (notificationContext == null) ? 0 : this.notificationContext.hashCode();
    h *= 1000003;
    // Folds the 64-bit timestamp by XORing its high half into its low half; the compound
    // assignment then keeps only the low 32 bits. For example, createdAt 0x100000002 gives 1 ^
    // 0x100000002 = 0x100000003, which contributes 3.
    h ^= (this.createdAt >>> 32) ^ this.createdAt;
    h *= 1000003;
    h ^= (this.updatedAt >>> 32) ^ this.updatedAt;
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.visited ? 1231 : 1237;
    h *= 1000003;
    h ^= this.seenRecent ? 1231 : 1237;
    h *= 1000003;
    h ^= this.hasImageData ? 1231 : 1237;
    h *= 1000003;
    h ^= this.imageId.hashCode();
    h *= 1000003;
    h ^= this.imageName.hashCode();
    h *= 1000003;
    h ^= this.imageUrl.hashCode();
    h *= 1000003;
    h ^= this.isImageUrlNSFW ? 1231 : 1237;
    h *= 1000003;
    h ^= (replyTo == null) ? 0 : this.replyTo.hashCode();
    h *= 1000003;
    h ^= (threadId == null) ? 0 : this.threadId.hashCode();
    h *= 1000003;
    h ^= (mentionType == null) ? 0 : this.mentionType.hashCode();
    h *= 1000003;
    h ^= this.hasThreadId ? 1231 : 1237;
    h *= 1000003;
    h ^= (messageId == null) ? 0 : this.messageId.hashCode();
    h *= 1000003;
    h ^= this.hasBirthdayData ? 1231 : 1237;
    h *= 1000003;
    // The int fields are XORed in as they are, so day 5 contributes 5.
    h ^= this.day;
    h *= 1000003;
    h ^= this.month;
    h *= 1000003;
    h ^= (pollQuestion == null) ? 0 : this.pollQuestion.hashCode();
    h *= 1000003;
    h ^= this.count;
    h *= 1000003;
    h ^= this.firstActingUserId.hashCode();
    h *= 1000003;
    h ^= this.firstActingUserName.hashCode();
    h *= 1000003;
    h ^= this.firstActingUserAvatar.hashCode();
    h *= 1000003;
    h ^= this.actingUsersString.hashCode();
    h *= 1000003;
    h ^= this.actingUsersNamesCount;
    h *= 1000003;
    h ^= this.actingUsersCount;
    h *= 1000003;
    h ^= this.isFirstActingUserAvatarNSFW ? 1231 : 1237;
    h *= 1000003;
    h ^= this.eventId.hashCode();
    h *= 1000003;
    h ^= this.eventName.hashCode();
    h *= 1000003;
    h ^= this.eventPreviewImage.hashCode();
    h *= 1000003;
    h ^= this.eventIsPrivate ? 1231 : 1237;
    h *= 1000003;
    h ^= this.eventAvatar.hashCode();
    h *= 1000003;
    h ^= this.isEventAvatarNSFW ? 1231 : 1237;
    h *= 1000003;
    h ^= this.eventReminderEta;
    h *= 1000003;
    h ^= this.pageId.hashCode();
    h *= 1000003;
    h ^= this.pageName.hashCode();
    h *= 1000003;
    h ^= this.pageProfilePhoto.hashCode();
    h *= 1000003;
    h ^= this.hasCommentData ? 1231 : 1237;
    h *= 1000003;
    h ^= this.commentId.hashCode();
    h *= 1000003;
    h ^= this.commentSnippet.hashCode();
    h *= 1000003;
    h ^= this.hasPostData ? 1231 : 1237;
    h *= 1000003;
    h ^= this.postId.hashCode();
    h *= 1000003;
    h ^= this.postAuthorId.hashCode();
    h *= 1000003;
    h ^= this.postAuthorName.hashCode();
    h *= 1000003;
    h ^= this.postSnippet.hashCode();
    h *= 1000003;
    h ^= this.groupName.hashCode();
    h *= 1000003;
    h ^= this.groupColor;
    h *= 1000003;
    h ^= this.groupId.hashCode();
    h *= 1000003;
    h ^= this.groupAvatar.hashCode();
    // The order of steps matters: swapping two fields changes the result even though equals would
    // not change. Keep hashCode, equals and toString listing fields in the same order.
    return h;
  }

}
