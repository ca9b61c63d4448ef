/*
 * Immutable value with ten properties and package-private construction. Five of them (id, type,
 * name, coverAvatar, profileAvatar) must be non-null. roleEnum may be null, and the rest are
 * primitives. equals compares all ten in declaration order, and hashCode mixes them in the same
 * order. toString lists each property by name.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.type.GroupRoleType;

final class AutoValue_Wrapper extends Wrapper {
  private final String id;
  private final Wrapper.Type type;
  private final String name;
  private final String coverAvatar;
  private final String profileAvatar;
  private final int color;
  private final int postsCount;
  private final long lastActivity;
  private final GroupRoleType roleEnum;
  private final boolean opened;

  /**
   * Throws NullPointerException naming the first null among id, type, name, coverAvatar and
   * profileAvatar, checked in that order; roleEnum is not checked.
   */
  AutoValue_Wrapper(
      String id,
      Type type,
      String name,
      String coverAvatar,
      String profileAvatar,
      int color,
      int postsCount,
      long lastActivity,
      GroupRoleType roleEnum,
      boolean opened) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (coverAvatar == null) {
      throw new NullPointerException("Null coverAvatar");
    }
    this.coverAvatar = coverAvatar;
    if (profileAvatar == null) {
      throw new NullPointerException("Null profileAvatar");
    }
    this.profileAvatar = profileAvatar;
    this.color = color;
    this.postsCount = postsCount;
    this.lastActivity = lastActivity;
    // Left nullable; equals and hashCode both have a null branch for it.
    this.roleEnum = roleEnum;
    this.opened = opened;
  }
  @Override
  public String id() {
    return id;
  }
  @Override
  public Wrapper.Type type() {
    return type;
  }
  @Override
  public String name() {
    return name;
  }
  @Override
  public String coverAvatar() {
    return coverAvatar;
  }
  @Override
  public String profileAvatar() {
    return profileAvatar;
  }
  @Override
  public int color() {
    return color;
  }
  @Override
  public int postsCount() {
    return postsCount;
  }
  @Override
  public long lastActivity() {
    return lastActivity;
  }
  @Override
  public GroupRoleType roleEnum() {
    return roleEnum;
  }
  @Override
  public boolean opened() {
    return opened;
  }
  @Override
  public String toString() {
    return "Wrapper{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "coverAvatar=" + coverAvatar + ", "
        + "profileAvatar=" + profileAvatar + ", "
        + "color=" + color + ", "
        + "postsCount=" + postsCount + ", "
        + "lastActivity=" + lastActivity + ", "
        + "roleEnum=" + roleEnum + ", "
        + "opened=" + opened
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Wrapper) {
      Wrapper that = (Wrapper) o;
      // The first five use equals because the constructor made them non-null, primitives use ==,
      // and roleEnum takes the null-aware branch.
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && (this.name.equals(that.name()))
           && (this.coverAvatar.equals(that.coverAvatar()))
           && (this.profileAvatar.equals(that.profileAvatar()))
           && (this.color == that.color())
           && (this.postsCount == that.postsCount())
           && (this.lastActivity == that.lastActivity())
           && ((this.roleEnum == null) ? (that.roleEnum() == null) : this.roleEnum.equals(that.roleEnum()))
           && (this.opened == that.opened());
    }
    return false;
  }
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    h$ *= 1000003;
    h$ ^= this.type.hashCode();
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    h$ *= 1000003;
    h$ ^= this.coverAvatar.hashCode();
    h$ *= 1000003;
    h$ ^= this.profileAvatar.hashCode();
    h$ *= 1000003;
    // An int property is XOR-ed in as its own value, without a separate hash step.
    h$ ^= this.color;
    h$ *= 1000003;
    h$ ^= this.postsCount;
    h$ *= 1000003;
    // Folds the 64-bit value into the int by XOR-ing its high half into its low half; for
    // lastActivity = 1L << 32 the expression is 0x1_00000001, and the compound assignment keeps
    // the low 32 bits, 1.
    h$ ^= (this.lastActivity >>> 32) ^ this.lastActivity;
    h$ *= 1000003;
    h$ ^= (roleEnum == null) ? 0 : this.roleEnum.hashCode();
    h$ *= 1000003;
    // Uses the same constants as Boolean.hashCode: 1231 for true and 1237 for false.
    h$ ^= this.opened ? 1231 : 1237;
    return h$;
  }
}
