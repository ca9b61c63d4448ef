/*
 * Creates EmojiChatMessage values through one shared instance. The unnamed interface is written
 * out in full, while AutoValue_EmojiChatMessage is generated for the same-package value type of
 * that name.
 */
package com.cyvovel.sqlite.model;

public final class EmojiChatMessageFactory implements unnamed.EmojiChatMessage.Creator {

  public static final EmojiChatMessageFactory instance = new EmojiChatMessageFactory();

  private EmojiChatMessageFactory() {}

  @Override
  public final unnamed.EmojiChatMessage create(int status, String type, int ownerId,
      boolean receiptType, String locked) {
    return new AutoValue_EmojiChatMessage(
        status, type, ownerId,
        receiptType, locked);
  }
}
