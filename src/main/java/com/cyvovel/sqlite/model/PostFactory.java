/*
 * Turns a post's flattened columns, including its own content and shared-post, link, sticker,
 * document and group details, into an immutable Post2 by forwarding every value to the generated
 * AutoValue_Post constructor. One stateless instance, reachable through the static field, serves
 * all callers.
 */
package com.cyvovel.sqlite.model;

import unnamed.Post2;

public final class PostFactory implements Post2.Factory {

  /**
   * Holds no state, so this one instance can be shared freely, including across threads.
   */
  public static final PostFactory instance = new PostFactory();

  private PostFactory() {}

  /**
   * Every parameter is handed on untouched, with no defaults, checks or conversions here. Whatever
   * the caller passes, null or zero included, goes to the constructor as is.
   */
  @Override
  public final Post2 create(String id, String ownerId, String groupId,
      long createdAt, boolean canComment, String hashTag,
      String pageId, int commentsCount, String eventId,
      String ownerName, boolean isPostedByPage, String ownerAvatarPath,
      boolean isVerifiedPage, boolean isPostNSFW,
      String pageName, String groupType,
      String userMention, boolean isLocal,
      boolean isPending, boolean canEmojify,
      boolean canRemove, boolean canEdit, boolean currentUserPost,
      boolean attachmentHasLocalUrls, long editedAt,
      long shareModelId, String text, String photoId,
      String photoThumbId, String photoMime,
      String thumbnailUrl, int photoHeight, int photoWidth,
      boolean isPhotoAnimated, boolean hasPhoto,
      boolean hasAudio, boolean hasLink,
      String audioUrl,
      boolean isTextExtended, boolean isLinkTdExist,
      boolean isCommentsDisabled, boolean isManageable,
      boolean canBeServerDeletable, boolean localShare,
      boolean isDisplayAuthor, boolean peopleLike,
      boolean hasVideo, boolean isFollowingPage,
      int emojiCount, int pageLike, int freeGroupAccessLevel,
      String postShareHashTag, int sharedDocumentPhotoHeight,
      String linkUrl, String linkTitle,
      String linkDescription, String stickerPackage,
      String stickerId, String documentName,
      String documentExtension,
      boolean userReacted, boolean privacy,
      long modelId, long sharedDocumentId,
      String shareAuthorId,
      boolean freeGroupMember, boolean sharedDocumentIsPhotoAnimated,
      boolean isRefPost, boolean hasDocument,
      long documentLongSize, int sharedDocumentPhotoWidth,
      String shareAuthorName, String shareAuthorAvatar,
      String freeGroupId,
      boolean isPinned, boolean isShared,
      String editedByName, boolean isRefreshing) {
    // The constructor is matched by position, and this list has long runs of the same type, so a
    // reordering compiles silently. photoHeight and photoWidth are adjacent ints,
    // sharedDocumentPhotoHeight and sharedDocumentPhotoWidth sit far apart, and longs such as
    // modelId, sharedDocumentId and documentLongSize sit among booleans. Any added or moved
    // property has to change here, in the signature and in the value class together.
    return new AutoValue_Post(
        id, ownerId, groupId,
        createdAt, canComment, hashTag,
        pageId, commentsCount, eventId,
        ownerName, isPostedByPage, ownerAvatarPath,
        isVerifiedPage, isPostNSFW,
        pageName, groupType,
        userMention, isLocal,
        isPending, canEmojify,
        canRemove, canEdit, currentUserPost,
        attachmentHasLocalUrls, editedAt,
        shareModelId, text, photoId,
        photoThumbId, photoMime,
        thumbnailUrl, photoHeight, photoWidth,
        isPhotoAnimated, hasPhoto,
        hasAudio, hasLink,
        audioUrl,
        isTextExtended, isLinkTdExist,
        isCommentsDisabled, isManageable,
        canBeServerDeletable, localShare,
        isDisplayAuthor, peopleLike,
        hasVideo, isFollowingPage,
        emojiCount, pageLike, freeGroupAccessLevel,
        postShareHashTag, sharedDocumentPhotoHeight,
        linkUrl, linkTitle,
        linkDescription, stickerPackage,
        stickerId, documentName,
        documentExtension,
        userReacted, privacy,
        modelId, sharedDocumentId,
        shareAuthorId,
        freeGroupMember, sharedDocumentIsPhotoAnimated,
        isRefPost, hasDocument,
        documentLongSize, sharedDocumentPhotoWidth,
        shareAuthorName, shareAuthorAvatar,
        freeGroupId,
        isPinned, isShared,
        editedByName, isRefreshing);
  }
}
