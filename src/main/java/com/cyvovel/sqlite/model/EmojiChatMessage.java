package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.EmojiChatMessageModel;

@AutoValue
public abstract class EmojiChatMessage implements EmojiChatMessageModel {

  /**
   * Factory creating instances through EmojiChatMessageFactory. This class declares no row mapper.
   */
  public static final EmojiChatMessageModel.Factory FACTORY = new EmojiChatMessageModel.Factory<>(EmojiChatMessageFactory.instance);
}
