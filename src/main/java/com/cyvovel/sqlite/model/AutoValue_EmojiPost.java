/*
 * Holds one immutable keyed count tied to a post: position, key, count and userReacted, plus
 * postId, hashTag and the inProfile and isRefpost flags. key, postId and hashTag are required
 * non-null at construction, the rest are primitives. The accessors return the stored values, and
 * equals, hashCode and toString all use the same eight fields in declaration order, keeping equal
 * instances hashing alike.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_EmojiPost extends EmojiPost {

  private final int position;
  private final String key;
  private final int count;
  private final boolean userReacted;
  private final String postId;
  private final boolean inProfile;
  private final String hashTag;
  private final boolean isRefpost;

  AutoValue_EmojiPost(
      int position,
      String key,
      int count,
      boolean userReacted,
      String postId,
      boolean inProfile,
      String hashTag,
      boolean isRefpost) {
    // Checks run in argument order (key, then postId, then hashTag), so a null key and a null
    // hashTag together throw "Null key".
    this.position = position;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    this.count = count;
    this.userReacted = userReacted;
    if (postId == null) {
      throw new NullPointerException("Null postId");
    }
    this.postId = postId;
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
  public String postId() {
    return postId;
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
    return "EmojiPost{"
        + "position=" + position + ", "
        + "key=" + key + ", "
        + "count=" + count + ", "
        + "userReacted=" + userReacted + ", "
        + "postId=" + postId + ", "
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
    if (o instanceof EmojiPost) {
      EmojiPost that = (EmojiPost) o;
      // Matches any EmojiPost by accessor values, so an instance of another EmojiPost subclass
      // with the same eight values is equal to this one.
      return (this.position == that.position())
           && (this.key.equals(that.key()))
           && (this.count == that.count())
           && (this.userReacted == that.userReacted())
           && (this.postId.equals(that.postId()))
           && (this.inProfile == that.inProfile())
           && (this.hashTag.equals(that.hashTag()))
           && (this.isRefpost == that.isRefpost());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash;
    // booleans contribute 1231 or 1237 and ints their own value, with wrapping overflow.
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
    h$ ^= postId.hashCode();
    h$ *= 1000003;
    h$ ^= inProfile ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hashTag.hashCode();
    h$ *= 1000003;
    h$ ^= isRefpost ? 1231 : 1237;
    return h$;
  }

}
