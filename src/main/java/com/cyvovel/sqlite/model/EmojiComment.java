/*
 * Models a comment emoji row; its FACTORY takes part in Comment.CommentWithReply.MAPPER.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.EmojiCommentModel;

@AutoValue
public abstract class EmojiComment
    implements EmojiCommentModel {

  public static final EmojiCommentModel.Factory FACTORY = new EmojiCommentModel.Factory<>(EmojiCommentFactory.instance);
}
