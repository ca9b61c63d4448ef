/*
 * Bundles a comment with an optional reply and optional emoji records for each, as an immutable
 * value. Only COMMENT is required. The constructor throws NullPointerException when it is missing,
 * and equals and hashCode compare and mix all four values with null-aware checks for the optional
 * ones.
 */
package com.cyvovel.sqlite.model;

import unnamed.CommentModel;
import unnamed.EmojiCommentModel;
import unnamed.EmojiReplyModel;
import unnamed.Reply2;

final class AutoValue_Comment_CommentWithReply extends Comment.CommentWithReply {

  private final CommentModel COMMENT;
  private final Reply2 REPLY;
  private final EmojiCommentModel EMOJI_COMMENT;
  private final EmojiReplyModel EMOJI_REPLY;

  /**
   * REPLY, EMOJI_COMMENT and EMOJI_REPLY are stored as given, so a comment with no reply carries
   * null in each.
   */
  AutoValue_Comment_CommentWithReply(
      CommentModel COMMENT,
      Reply2 REPLY,
      EmojiCommentModel EMOJI_COMMENT,
      EmojiReplyModel EMOJI_REPLY) {
    if (COMMENT == null) {
      throw new NullPointerException("Null COMMENT");
    }
    this.COMMENT = COMMENT;
    this.REPLY = REPLY;
    this.EMOJI_COMMENT = EMOJI_COMMENT;
    this.EMOJI_REPLY = EMOJI_REPLY;
  }

  @Override
  public CommentModel COMMENT() {
    return COMMENT;
  }

  @Override
  public Reply2 REPLY() {
    return REPLY;
  }

  @Override
  public EmojiCommentModel EMOJI_COMMENT() {
    return EMOJI_COMMENT;
  }

  @Override
  public EmojiReplyModel EMOJI_REPLY() {
    return EMOJI_REPLY;
  }

  /**
   * Equality covers all four values, so the same comment paired with a different reply or emoji
   * record is not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Comment.CommentWithReply) {
      Comment.CommentWithReply that = (Comment.CommentWithReply) o;
      return (this.COMMENT.equals(that.COMMENT()))
           && ((this.REPLY == null) ? (that.REPLY() == null) : this.REPLY.equals(that.REPLY()))
           && ((this.EMOJI_COMMENT == null) ? (that.EMOJI_COMMENT() == null) : this.EMOJI_COMMENT.equals(that.EMOJI_COMMENT()))
           && ((this.EMOJI_REPLY == null) ? (that.EMOJI_REPLY() == null) : this.EMOJI_REPLY.equals(that.EMOJI_REPLY()));
    }
    return false;
  }

  /**
   * A null optional value adds 0 after its multiply step; a lone comment's hash comes from
   * COMMENT, followed by three further multiplications by 1000003.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.COMMENT.hashCode();
    h *= 1000003;
    h ^= (REPLY == null) ? 0 : this.REPLY.hashCode();
    h *= 1000003;
    h ^= (EMOJI_COMMENT == null) ? 0 : this.EMOJI_COMMENT.hashCode();
    h *= 1000003;
    h ^= (EMOJI_REPLY == null) ? 0 : this.EMOJI_REPLY.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CommentWithReply{"
        + "COMMENT=" + COMMENT + ", "
        + "REPLY=" + REPLY + ", "
        + "EMOJI_COMMENT=" + EMOJI_COMMENT + ", "
        + "EMOJI_REPLY=" + EMOJI_REPLY
        + "}";
  }

}
