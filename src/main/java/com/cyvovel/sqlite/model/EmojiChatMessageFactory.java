package com.cyvovel.sqlite.model;

import unnamed.EmojiChatMessageModel;

/**
 * Singleton factory that passes values through unchanged. Argument order must match
 * AutoValue_EmojiChatMessage.
 */
public final class EmojiChatMessageFactory implements EmojiChatMessageModel.Creator {

  public static final EmojiChatMessageFactory instance = new EmojiChatMessageFactory();

  private EmojiChatMessageFactory() {}

  @Override
  public final EmojiChatMessageModel create(int status, String type, int ownerId,
      boolean receiptType, String locked) {
    return new AutoValue_EmojiChatMessage(
        status, type, ownerId,
        receiptType, locked);
  }
}
