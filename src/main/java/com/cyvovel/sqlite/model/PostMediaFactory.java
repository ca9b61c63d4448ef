/*
 * Creates MediaItem values for a post's media by passing each field, in order, to
 * AutoValue_PostMedia through a shared stateless instance.
 */
package com.cyvovel.sqlite.model;

import unnamed.MediaItem;

public final class PostMediaFactory implements MediaItem.Creator {

  public static final PostMediaFactory instance = new PostMediaFactory();

  private PostMediaFactory() {}

  @Override
  public final MediaItem create(boolean localStatus, String id, String postId,
      String modelId, PostMediaType type, String itemOrder,
      int height, int width, String mimeType, String audioDuration,
      String audioUrl, String originalUrl, String thumbUrl,
      boolean isAnimated, boolean hasAudio) {
    // height and width are both ints, and audioUrl, originalUrl and thumbUrl are all Strings, so
    // only position keeps them apart.
    return new AutoValue_PostMedia(
        localStatus, id, postId, modelId, type, itemOrder,
        height, width, mimeType, audioDuration,
        audioUrl, originalUrl, thumbUrl,
        isAnimated, hasAudio);
  }
}
