/*
 * Models a chat message emoji row; the interface it implements has the same simple name, so it is
 * written fully qualified.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EmojiChatMessage implements unnamed.EmojiChatMessage {

  public static final unnamed.EmojiChatMessage.CreatorHolder FACTORY = new unnamed.EmojiChatMessage.CreatorHolder<>(EmojiChatMessageFactory.instance);
}
