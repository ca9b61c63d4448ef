/*
 * Holds one immutable keyed count linked to a chat message: position, key, count, a userReacted
 * flag and the message id. Only key and chatMessageId are checked for null at construction. equals
 * and hashCode cover all five fields, and equals accepts any EmojiChatMessage by reading its
 * accessors.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_EmojiChatMessage extends EmojiChatMessage {

  private final int position;
  private final String key;
  private final int count;
  private final boolean userReacted;
  private final String chatMessageId;

  AutoValue_EmojiChatMessage(
      int position,
      String key,
      int count,
      boolean userReacted,
      String chatMessageId) {
    // position and count accept any int, including zero or negative values; no range is enforced
    // here.
    this.position = position;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    this.count = count;
    this.userReacted = userReacted;
    if (chatMessageId == null) {
      throw new NullPointerException("Null chatMessageId");
    }
    this.chatMessageId = chatMessageId;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public int count() {
    return count;
  }

  @Override
  public boolean userReacted() {
    return userReacted;
  }

  @Override
  public String chatMessageId() {
    return chatMessageId;
  }

  @Override
  public String toString() {
    return "EmojiChatMessage{"
        + "position=" + position + ", "
        + "key=" + key + ", "
        + "count=" + count + ", "
        + "userReacted=" + userReacted + ", "
        + "chatMessageId=" + chatMessageId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EmojiChatMessage) {
      EmojiChatMessage that = (EmojiChatMessage) o;
      // Both Strings are compared with equals directly, which is sound because the constructor
      // never lets either be null.
      return (this.position == that.position())
           && (this.key.equals(that.key()))
           && (this.count == that.count())
           && (this.userReacted == that.userReacted())
           && (this.chatMessageId.equals(that.chatMessageId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Int fields are XORed in as their own hash after each multiply by 1000003; the arithmetic
    // wraps on overflow, which is harmless for a hash.
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= count;
    h$ *= 1000003;
    h$ ^= userReacted ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= chatMessageId.hashCode();
    return h$;
  }

}
