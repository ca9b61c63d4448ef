/*
 * Singleton creator that passes the eight columns of an emoji reply row, in order, to the value
 * constructor; the private constructor keeps INSTANCE the only instance.
 */
package com.cyvovel.sqlite.model;

import unnamed.EmojiReplyModel;

public final class EmojiReplyFactory implements EmojiReplyModel.Creator {
  public static final EmojiReplyFactory INSTANCE = new EmojiReplyFactory();

  private EmojiReplyFactory() {
    // Singleton.
  }

  @Override public final EmojiReplyModel create(
      int _id,
      String key,
      int count,
      boolean userReacted,
      String emojiChatMessageId,
      boolean local,
      String emojiPostId,
      boolean postLocal) {
    return new AutoValue_EmojiReply(_id, key, count, userReacted, emojiChatMessageId, local, emojiPostId, postLocal);
  }
}
