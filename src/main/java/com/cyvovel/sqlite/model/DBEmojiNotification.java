/*
 * Models an emoji notification row; FACTORY builds instances through the AutoValue constructor,
 * and MAPPER reads rows through that factory.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.EmojiNotification2;

@AutoValue
public abstract class DBEmojiNotification
    implements EmojiNotification2 {

  public static final EmojiNotification2.Factory FACTORY = new EmojiNotification2.Factory<>(AutoValue_DBEmojiNotification::new);
  public static final EmojiNotification2.Mapper MAPPER = new EmojiNotification2.Mapper<>(FACTORY);
}
