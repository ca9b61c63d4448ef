/*
 * Holds one immutable keyed count tied to a reply: position, key, count and userReacted, plus
 * replyId, hashTag and the inProfile and isRefpost flags. The constructor rejects null for key,
 * replyId and hashTag, reporting the first null in argument order. equals reads the other
 * EmojiReply through its accessors and compares all eight fields, and hashCode folds the same
 * fields in the same order so the equals and hashCode contract holds.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_EmojiReply extends EmojiReply {

  private final int position;
  private final String key;
  private final int count;
  private final boolean userReacted;
  private final String replyId;
  private final boolean inProfile;
  private final String hashTag;
  private final boolean isRefpost;

  AutoValue_EmojiReply(
      int position,
      String key,
      int count,
      boolean userReacted,
      String replyId,
      boolean inProfile,
      String hashTag,
      boolean isRefpost) {
    // Only the three Strings are validated; position and count may hold any int, including
    // negatives.
    this.position = position;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    this.count = count;
    this.userReacted = userReacted;
    if (replyId == null) {
      throw new NullPointerException("Null replyId");
    }
    this.replyId = replyId;
    this.inProfile = inProfile;
    if (hashTag == null) {
      throw new NullPointerException("Null hashTag");
    }
    this.hashTag = hashTag;
    this.isRefpost = isRefpost;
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
  public String replyId() {
    return replyId;
  }

  @Override
  public boolean inProfile() {
    return inProfile;
  }

  @Override
  public String hashTag() {
    return hashTag;
  }

  @Override
  public boolean isRefpost() {
    return isRefpost;
  }

  @Override
  public String toString() {
    return "EmojiReply{"
        + "position=" + position + ", "
        + "key=" + key + ", "
        + "count=" + count + ", "
        + "userReacted=" + userReacted + ", "
        + "replyId=" + replyId + ", "
        + "inProfile=" + inProfile + ", "
        + "hashTag=" + hashTag + ", "
        + "isRefpost=" + isRefpost
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EmojiReply) {
      EmojiReply that = (EmojiReply) o;
      // String fields are compared with equals directly because the constructor guarantees none is
      // null.
      return (this.position == that.position())
           && (this.key.equals(that.key()))
           && (this.count == that.count())
           && (this.userReacted == that.userReacted())
           && (this.replyId.equals(that.replyId()))
           && (this.inProfile == that.inProfile())
           && (this.hashTag.equals(that.hashTag()))
           && (this.isRefpost == that.isRefpost());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Running value starts at 1 and, for each field, is multiplied by 1000003 then XORed with that
    // field's hash; true adds 1231 and false 1237.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= count;
    h$ *= 1000003;
    h$ ^= userReacted ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= replyId.hashCode();
    h$ *= 1000003;
    h$ ^= inProfile ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hashTag.hashCode();
    h$ *= 1000003;
    h$ ^= isRefpost ? 1231 : 1237;
    return h$;
  }

}
