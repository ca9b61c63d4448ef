/*
 * Holds one immutable keyed count tied to a comment: position, key, count and userReacted, plus
 * commentId, hashTag and the inProfile and isRefpost flags. The constructor requires key,
 * commentId and hashTag to be non-null, throwing NullPointerException for the first null in
 * argument order. equals compares all eight fields through the other object's accessors, and
 * hashCode mixes the same fields in the same order, so equal instances hash alike.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_EmojiComment extends EmojiComment {

  private final int position;
  private final String key;
  private final int count;
  private final boolean userReacted;
  private final String commentId;
  private final boolean inProfile;
  private final String hashTag;
  private final boolean isRefpost;

  AutoValue_EmojiComment(
      int position,
      String key,
      int count,
      boolean userReacted,
      String commentId,
      boolean inProfile,
      String hashTag,
      boolean isRefpost) {
    // The int fields and the three booleans take any value; only the three Strings are checked.
    this.position = position;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    this.count = count;
    this.userReacted = userReacted;
    if (commentId == null) {
      throw new NullPointerException("Null commentId");
    }
    this.commentId = commentId;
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
  public String commentId() {
    return commentId;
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
    return "EmojiComment{"
        + "position=" + position + ", "
        + "key=" + key + ", "
        + "count=" + count + ", "
        + "userReacted=" + userReacted + ", "
        + "commentId=" + commentId + ", "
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
    if (o instanceof EmojiComment) {
      EmojiComment that = (EmojiComment) o;
      // No field of this class can be null, so every String comparison calls equals directly with
      // no null branch.
      return (this.position == that.position())
           && (this.key.equals(that.key()))
           && (this.count == that.count())
           && (this.userReacted == that.userReacted())
           && (this.commentId.equals(that.commentId()))
           && (this.inProfile == that.inProfile())
           && (this.hashTag.equals(that.hashTag()))
           && (this.isRefpost == that.isRefpost());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by an odd constant and XOR with a fixed value are both reversible on 32-bit
    // ints, so changing only one field to a value with a different hash, such as flipping
    // inProfile from 1231 to 1237, always changes the final result.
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
    h$ ^= commentId.hashCode();
    h$ *= 1000003;
    h$ ^= inProfile ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hashTag.hashCode();
    h$ *= 1000003;
    h$ ^= isRefpost ? 1231 : 1237;
    return h$;
  }

}
