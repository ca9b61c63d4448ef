/*
 * Assembles one joined query row, a Post2.PostJoinedRow, from a post's summary columns and the
 * related models read with it, by forwarding everything to the generated
 * AutoValue_Post_PostWithData constructor. A single stateless instance is shared.
 */
package com.cyvovel.sqlite.model;

import unnamed.CommentModel;
import unnamed.DocumentModel;
import unnamed.EmojiCommentModel;
import unnamed.EmojiPostModel;
import unnamed.MediaItem;
import unnamed.PollOption2;
import unnamed.Post2;

public final class PostWithDataFactory implements Post2.PostRowFactory {

  public static final PostWithDataFactory instance = new PostWithDataFactory();

  private PostWithDataFactory() {}

  /**
   * The first fourteen arguments are plain columns and the last eleven are whole model objects.
   * POST and SHARED_POST share a type, as do the poll option, document and media pairs. Swapping
   * an own slot with its SHARED_ counterpart would therefore compile without any error.
   */
  @Override
  public final Post2.PostJoinedRow create(
      String id, String ownerId, boolean isGroupPost, boolean isNSFWContent,
      String ownerName, String ownerAvatar, String tag,
      boolean canBeEmojified, boolean canRemove, boolean canEdit,
      boolean attachmentHasLocalUrls, String photoId, String photoMime,
      String linkThumbnail,
      Post2 POST,
      CommentModel COMMENT,
      PollOption2 POLL_OPTION,
      DocumentModel DOCUMENT,
      MediaItem MEDIA,
      EmojiPostModel EMOJI_POST,
      EmojiCommentModel EMOJI_COMMENT,
      Post2 SHARED_POST,
      PollOption2 SHARED_POLL_OPTION,
      DocumentModel SHARED_DOCUMENT,
      MediaItem SHARED_MEDIA

  ) {
    return new AutoValue_Post_PostWithData(
        id, ownerId, isGroupPost, isNSFWContent,
        ownerName, ownerAvatar, tag,
        canBeEmojified, canRemove, canEdit,
        attachmentHasLocalUrls, photoId, photoMime,
        linkThumbnail,
        POST,
        COMMENT,
        POLL_OPTION,
        DOCUMENT,
        MEDIA,
        EMOJI_POST,
        EMOJI_COMMENT,
        SHARED_POST,
        SHARED_POLL_OPTION,
        SHARED_DOCUMENT,
        SHARED_MEDIA);
  }
}
