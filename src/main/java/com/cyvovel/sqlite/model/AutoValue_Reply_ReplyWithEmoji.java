/*
 * Pairs a required Reply2 with an optional EmojiReplyModel in a value object whose equals,
 * hashCode and toString cover both fields. A null emoji reply is a valid value, and equals matches
 * it only against another null.
 */
package com.cyvovel.sqlite.model;

import unnamed.EmojiReplyModel;
import unnamed.Reply2;

final class AutoValue_Reply_ReplyWithEmoji extends Reply.ReplyWithEmoji {

  private final Reply2 REPLY;
  private final EmojiReplyModel EMOJI_REPLY;

  AutoValue_Reply_ReplyWithEmoji(
      Reply2 REPLY,
      EmojiReplyModel EMOJI_REPLY) {
    if (REPLY == null) {
      throw new NullPointerException("Null REPLY");
    }
    this.REPLY = REPLY;
    this.EMOJI_REPLY = EMOJI_REPLY;
  }

  @Override
  public EmojiReplyModel EMOJI_REPLY() {
    return EMOJI_REPLY;
  }

  @Override
  public Reply2 REPLY() {
    return REPLY;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Reply.ReplyWithEmoji) {
      Reply.ReplyWithEmoji that = (Reply.ReplyWithEmoji) o;
      return (this.REPLY.equals(that.REPLY()))
           && ((this.EMOJI_REPLY == null) ? (that.EMOJI_REPLY() == null) : this.EMOJI_REPLY.equals(that.EMOJI_REPLY()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With EMOJI_REPLY null the result is (1000003 XOR REPLY.hashCode()) times 1000003, wrapped to
    // int, because the null field contributes 0 to the final XOR.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= REPLY.hashCode();
    h$ *= 1000003;
    h$ ^= (EMOJI_REPLY == null) ? 0 : EMOJI_REPLY.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ReplyWithEmoji{"
        + "REPLY=" + REPLY + ", "
        + "EMOJI_REPLY=" + EMOJI_REPLY
        + "}";
  }

}
