/*
 * Models a reply emoji row. Comment attaches instances to replies, and FACTORY is package-private.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.EmojiReplyModel;

@AutoValue
public abstract class EmojiReply
    implements EmojiReplyModel {

  static final EmojiReplyModel.Factory FACTORY = new EmojiReplyModel.Factory<>(EmojiReplyFactory.INSTANCE);
}
