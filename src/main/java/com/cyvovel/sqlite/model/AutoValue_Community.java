/*
 * Holds one community's twelve values as an immutable object that is built once through the
 * package-private constructor and read back through the Community accessor overrides. The
 * constructor rejects a null id, name or type, but coverImage and profileImage may be null. equals
 * compares against any Community through its accessors. hashCode mixes the same fields in the same
 * order, so equal objects always hash alike.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_Community extends Community {

  private final String id;
  private final String name;
  private final Community.Type type;
  private final int color;
  private final String coverImage;
  private final String profileImage;
  private final boolean canPost;
  private final int newPosts;
  private final boolean isConfirmed;
  private final boolean canComment;
  private final long lastVisit;
  private final boolean isVerified;

  AutoValue_Community(
      String id,
      String name,
      Community.Type type,
      int color,
      String coverImage,
      String profileImage,
      boolean canPost,
      int newPosts,
      boolean isConfirmed,
      boolean canComment,
      long lastVisit,
      boolean isVerified) {
    // The null checks run in field order, so if both id and name are null, the exception names id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    // Primitive fields need no check and are stored exactly as passed; any int color or newPosts
    // and any long lastVisit is accepted.
    this.color = color;
    this.coverImage = coverImage;
    this.profileImage = profileImage;
    this.canPost = canPost;
    this.newPosts = newPosts;
    this.isConfirmed = isConfirmed;
    this.canComment = canComment;
    this.lastVisit = lastVisit;
    this.isVerified = isVerified;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public Community.Type type() {
    return type;
  }

  @Override
  public int color() {
    return color;
  }

  @Override
  public String coverImage() {
    return coverImage;
  }

  @Override
  public String profileImage() {
    return profileImage;
  }

  @Override
  public boolean canPost() {
    return canPost;
  }

  @Override
  public int newPosts() {
    return newPosts;
  }

  @Override
  public boolean isConfirmed() {
    return isConfirmed;
  }

  @Override
  public boolean canComment() {
    return canComment;
  }

  @Override
  public long lastVisit() {
    return lastVisit;
  }

  @Override
  public boolean isVerified() {
    return isVerified;
  }

  @Override
  public String toString() {
    return "Community{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "color=" + color + ", "
        + "coverImage=" + coverImage + ", "
        + "profileImage=" + profileImage + ", "
        + "canPost=" + canPost + ", "
        + "newPosts=" + newPosts + ", "
        + "isConfirmed=" + isConfirmed + ", "
        + "canComment=" + canComment + ", "
        + "lastVisit=" + lastVisit + ", "
        + "isVerified=" + isVerified
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test accepts any Community subclass, and the comparison reads the other side
    // through its accessors, so another implementation with the same values is equal; a null
    // argument falls through to false.
    if (o instanceof Community) {
      Community that = (Community) o;
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()))
           && (this.type.equals(that.type()))
           && (this.color == that.color())
           && (this.coverImage == null ? that.coverImage() == null : this.coverImage.equals(that.coverImage()))
           && (this.profileImage == null ? that.profileImage() == null : this.profileImage.equals(that.profileImage()))
           && (this.canPost == that.canPost())
           && (this.newPosts == that.newPosts())
           && (this.isConfirmed == that.isConfirmed())
           && (this.canComment == that.canComment())
           && (this.lastVisit == that.lastVisit())
           && (this.isVerified == that.isVerified());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, then multiplies by 1000003 before XOR-ing in each field, so field
    // order matters: swapping the id and name strings generally changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= color;
    h$ *= 1000003;
    h$ ^= (coverImage == null) ? 0 : coverImage.hashCode();
    h$ *= 1000003;
    h$ ^= (profileImage == null) ? 0 : profileImage.hashCode();
    h$ *= 1000003;
    // Each boolean maps to 1231 for true and 1237 for false, matching Boolean.hashCode.
    h$ ^= canPost ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= newPosts;
    h$ *= 1000003;
    h$ ^= isConfirmed ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= canComment ? 1231 : 1237;
    h$ *= 1000003;
    // The long is folded into an int by XOR-ing its high and low 32 bits, as Long.hashCode does;
    // for example, lastVisit = 1L << 32 folds to 1.
    h$ ^= (int) ((lastVisit >>> 32) ^ lastVisit);
    h$ *= 1000003;
    h$ ^= isVerified ? 1231 : 1237;
    return h$;
  }

}
