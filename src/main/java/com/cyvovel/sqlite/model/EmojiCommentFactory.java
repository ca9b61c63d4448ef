/*
 * Builds EmojiCommentModel values by forwarding eight fields by position to
 * AutoValue_EmojiComment, through one stateless shared instance.
 */
package com.cyvovel.sqlite.model;

import unnamed.EmojiCommentModel;

public final class EmojiCommentFactory implements EmojiCommentModel.Creator {

  public static final EmojiCommentFactory instance = new EmojiCommentFactory();

  private EmojiCommentFactory() {}

  @Override
  public final EmojiCommentModel create(int localStatus, String id, int postId,
      boolean userReacted, String key,
      boolean isLocal, String ownerId, boolean isPending) {
    // userReacted, isLocal and isPending are all booleans, so keep this order in step with the
    // value class or they swap without a compile error.
    return new AutoValue_EmojiComment(
        localStatus, id, postId,
        userReacted, key,
        isLocal, ownerId, isPending);
  }
}
