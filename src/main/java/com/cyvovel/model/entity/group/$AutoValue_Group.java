/*
 * Holds one immutable set of thirty group properties: ten Strings, two typed references, a long,
 * three ints and fourteen booleans, all in final fields. It gives them value-based equals and
 * hashCode, a readable toString and a Builder. Builder keeps each property in a boxed or reference
 * field so that an unset primitive stays null. Its build() checks the required properties, reports
 * every missing one at once, and passes all values to the AutoValue_Group constructor. toBuilder()
 * copies an existing Group into a fresh Builder, so a caller can change a few properties and build
 * a new value while the original stays unchanged.
 */
package com.cyvovel.model.entity.group;

import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.type.GroupRoleType;

/**
 * The class is abstract, so only subclasses are ever instantiated. build() reaches this
 * constructor through new AutoValue_Group(...).
 */
abstract class $AutoValue_Group extends Group {

  /**
   * _id is the only property that can never be null. Both the constructor and set_id reject null,
   * and equals and hashCode call methods on it with no null guard.
   */
  private final String _id;

  /**
   * name and the other String and typed reference fields are optional. A null is stored as is,
   * toString prints it as null, and equals treats it as equal only to another null.
   */
  private final String name;

  /**
   * This is a primitive long, so it always has a value here, even though Builder tracks it as a
   * nullable Long until it is set.
   */
  private final long lastOpenTime;

  private final String publicUrlId;

  private final String descriptionPlain;

  private final String groupAvatar;

  private final GroupAccessType groupAccessType;

  private final boolean isPublic;

  private final boolean isPublicApply;

  private final boolean isConfirmed;

  private final boolean isUniversal;

  private final boolean showInPublicDirectory;

  private final String groupThematicType;

  private final GroupRoleType roleEnum;

  /**
   * newPosts, groupColor and membersCount are plain ints. Nothing in this class checks their
   * range, so negative values pass through unchanged.
   */
  private final int newPosts;

  private final boolean canModify;

  private final boolean canPost;

  private final boolean canComment;

  private final boolean canReShare;

  private final boolean canInvite;

  private final boolean reqModeration;

  private final int groupColor;

  private final boolean isTurnOnGroupChat;

  private final boolean mandatoryQuestions;

  private final int membersCount;

  private final String inviterId;

  private final String inviterName;

  private final String inviterAvatarUrl;

  private final String applyQuestions;

  private final boolean hideAnswers;

  /**
   * Every property is taken by position in declaration order. Many neighbouring parameters share a
   * type, such as the run of booleans from isPublic to showInPublicDirectory, so swapping two of
   * them still compiles. Builder.build() passes them in exactly this order.
   */
  $AutoValue_Group(
      String _id,
      String name,
      long lastOpenTime,
      String publicUrlId,
      String descriptionPlain,
      String groupAvatar,
      GroupAccessType groupAccessType,
      boolean isPublic,
      boolean isPublicApply,
      boolean isConfirmed,
      boolean isUniversal,
      boolean showInPublicDirectory,
      String groupThematicType,
      GroupRoleType roleEnum,
      int newPosts,
      boolean canModify,
      boolean canPost,
      boolean canComment,
      boolean canReShare,
      boolean canInvite,
      boolean reqModeration,
      int groupColor,
      boolean isTurnOnGroupChat,
      boolean mandatoryQuestions,
      int membersCount,
      String inviterId,
      String inviterName,
      String inviterAvatarUrl,
      String applyQuestions,
      boolean hideAnswers) {
    // A null _id fails here, at construction, so the later unguarded _id.equals and _id.hashCode
    // calls cannot throw.
    if (_id == null) {
      throw new NullPointerException("Null _id");
    }
    this._id = _id;
    // The remaining values are stored without any checks, and a null reference field stays null.
    this.name = name;
    this.lastOpenTime = lastOpenTime;
    this.publicUrlId = publicUrlId;
    this.descriptionPlain = descriptionPlain;
    this.groupAvatar = groupAvatar;
    this.groupAccessType = groupAccessType;
    this.isPublic = isPublic;
    this.isPublicApply = isPublicApply;
    this.isConfirmed = isConfirmed;
    this.isUniversal = isUniversal;
    this.showInPublicDirectory = showInPublicDirectory;
    this.groupThematicType = groupThematicType;
    this.roleEnum = roleEnum;
    this.newPosts = newPosts;
    this.canModify = canModify;
    this.canPost = canPost;
    this.canComment = canComment;
    this.canReShare = canReShare;
    this.canInvite = canInvite;
    this.reqModeration = reqModeration;
    this.groupColor = groupColor;
    this.isTurnOnGroupChat = isTurnOnGroupChat;
    this.mandatoryQuestions = mandatoryQuestions;
    this.membersCount = membersCount;
    this.inviterId = inviterId;
    this.inviterName = inviterName;
    this.inviterAvatarUrl = inviterAvatarUrl;
    this.applyQuestions = applyQuestions;
    this.hideAnswers = hideAnswers;
  }

  /**
   * Each accessor returns its stored field directly. None of them computes a value or supplies a
   * default.
   */
  @Override
  public String _id() {
    return _id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public long lastOpenTime() {
    return lastOpenTime;
  }

  @Override
  public String publicUrlId() {
    return publicUrlId;
  }

  @Override
  public String descriptionPlain() {
    return descriptionPlain;
  }

  @Override
  public String groupAvatar() {
    return groupAvatar;
  }

  @Override
  public GroupAccessType groupAccessType() {
    return groupAccessType;
  }

  @Override
  public boolean isPublic() {
    return isPublic;
  }

  @Override
  public boolean isPublicApply() {
    return isPublicApply;
  }

  @Override
  public boolean isConfirmed() {
    return isConfirmed;
  }

  @Override
  public boolean isUniversal() {
    return isUniversal;
  }

  @Override
  public boolean showInPublicDirectory() {
    return showInPublicDirectory;
  }

  @Override
  public String groupThematicType() {
    return groupThematicType;
  }

  @Override
  public GroupRoleType roleEnum() {
    return roleEnum;
  }

  @Override
  public int newPosts() {
    return newPosts;
  }

  @Override
  public boolean canModify() {
    return canModify;
  }

  @Override
  public boolean canPost() {
    return canPost;
  }

  @Override
  public boolean canComment() {
    return canComment;
  }

  @Override
  public boolean canReShare() {
    return canReShare;
  }

  @Override
  public boolean canInvite() {
    return canInvite;
  }

  @Override
  public boolean reqModeration() {
    return reqModeration;
  }

  @Override
  public int groupColor() {
    return groupColor;
  }

  @Override
  public boolean isTurnOnGroupChat() {
    return isTurnOnGroupChat;
  }

  @Override
  public boolean mandatoryQuestions() {
    return mandatoryQuestions;
  }

  @Override
  public int membersCount() {
    return membersCount;
  }

  @Override
  public String inviterId() {
    return inviterId;
  }

  @Override
  public String inviterName() {
    return inviterName;
  }

  @Override
  public String inviterAvatarUrl() {
    return inviterAvatarUrl;
  }

  @Override
  public String applyQuestions() {
    return applyQuestions;
  }

  @Override
  public boolean hideAnswers() {
    return hideAnswers;
  }

  /**
   * Lists every property as name=value, in declaration order, inside Group{...}. Null references
   * print as null, and long texts such as descriptionPlain and applyQuestions appear in full.
   */
  @Override
  public String toString() {
    return "Group{"
        + "_id=" + _id + ", "
        + "name=" + name + ", "
        + "lastOpenTime=" + lastOpenTime + ", "
        + "publicUrlId=" + publicUrlId + ", "
        + "descriptionPlain=" + descriptionPlain + ", "
        + "groupAvatar=" + groupAvatar + ", "
        + "groupAccessType=" + groupAccessType + ", "
        + "isPublic=" + isPublic + ", "
        + "isPublicApply=" + isPublicApply + ", "
        + "isConfirmed=" + isConfirmed + ", "
        + "isUniversal=" + isUniversal + ", "
        + "showInPublicDirectory=" + showInPublicDirectory + ", "
        + "groupThematicType=" + groupThematicType + ", "
        + "roleEnum=" + roleEnum + ", "
        + "newPosts=" + newPosts + ", "
        + "canModify=" + canModify + ", "
        + "canPost=" + canPost + ", "
        + "canComment=" + canComment + ", "
        + "canReShare=" + canReShare + ", "
        + "canInvite=" + canInvite + ", "
        + "reqModeration=" + reqModeration + ", "
        + "groupColor=" + groupColor + ", "
        + "isTurnOnGroupChat=" + isTurnOnGroupChat + ", "
        + "mandatoryQuestions=" + mandatoryQuestions + ", "
        + "membersCount=" + membersCount + ", "
        + "inviterId=" + inviterId + ", "
        + "inviterName=" + inviterName + ", "
        + "inviterAvatarUrl=" + inviterAvatarUrl + ", "
        + "applyQuestions=" + applyQuestions + ", "
        + "hideAnswers=" + hideAnswers
        + "}";
  }

  /**
   * Accepts any Group, not only instances of this class, and reads the other object through its
   * accessors. Primitives are compared with ==, nullable references with a null-aware equals, and
   * _id with a plain equals because it is never null here.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also yields false for null, so equals(null) returns false instead of throwing.
    if (o instanceof Group) {
      Group that = (Group) o;
      // The conditions short-circuit in declaration order. _id is checked first, so a differing
      // _id ends the comparison at once.
      return (this._id.equals(that._id()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && (this.lastOpenTime == that.lastOpenTime())
           && ((this.publicUrlId == null) ? (that.publicUrlId() == null) : this.publicUrlId.equals(that.publicUrlId()))
           && ((this.descriptionPlain == null) ? (that.descriptionPlain() == null) : this.descriptionPlain.equals(that.descriptionPlain()))
           && ((this.groupAvatar == null) ? (that.groupAvatar() == null) : this.groupAvatar.equals(that.groupAvatar()))
           && ((this.groupAccessType == null) ? (that.groupAccessType() == null) : this.groupAccessType.equals(that.groupAccessType()))
           && (this.isPublic == that.isPublic())
           && (this.isPublicApply == that.isPublicApply())
           && (this.isConfirmed == that.isConfirmed())
           && (this.isUniversal == that.isUniversal())
           && (this.showInPublicDirectory == that.showInPublicDirectory())
           && ((this.groupThematicType == null) ? (that.groupThematicType() == null) : this.groupThematicType.equals(that.groupThematicType()))
           && ((this.roleEnum == null) ? (that.roleEnum() == null) : this.roleEnum.equals(that.roleEnum()))
           && (this.newPosts == that.newPosts())
           && (this.canModify == that.canModify())
           && (this.canPost == that.canPost())
           && (this.canComment == that.canComment())
           && (this.canReShare == that.canReShare())
           && (this.canInvite == that.canInvite())
           && (this.reqModeration == that.reqModeration())
           && (this.groupColor == that.groupColor())
           && (this.isTurnOnGroupChat == that.isTurnOnGroupChat())
           && (this.mandatoryQuestions == that.mandatoryQuestions())
           && (this.membersCount == that.membersCount())
           && ((this.inviterId == null) ? (that.inviterId() == null) : this.inviterId.equals(that.inviterId()))
           && ((this.inviterName == null) ? (that.inviterName() == null) : this.inviterName.equals(that.inviterName()))
           && ((this.inviterAvatarUrl == null) ? (that.inviterAvatarUrl() == null) : this.inviterAvatarUrl.equals(that.inviterAvatarUrl()))
           && ((this.applyQuestions == null) ? (that.applyQuestions() == null) : this.applyQuestions.equals(that.applyQuestions()))
           && (this.hideAnswers == that.hideAnswers());
    }
    return false;
  }

  /**
   * Mixes each property into h in the same order equals compares them, multiplying h by 1000003
   * before each XOR. Int overflow simply wraps around. Equal values therefore always produce equal
   * hashes, which HashMap and HashSet rely on.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // _id is hashed without a null check because the constructor guarantees that it is present.
    h ^= _id.hashCode();
    h *= 1000003;
    // A null reference contributes 0, which fits equals treating two nulls as equal.
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    // Folds the long into 32 bits the same way Long.hashCode does, and the compound XOR narrows
    // the result to int. For example, lastOpenTime 0x100000002 shifts to 1, XORs to 0x100000003,
    // and keeps its low 32 bits, 3.
    h ^= (lastOpenTime >>> 32) ^ lastOpenTime;
    h *= 1000003;
    h ^= (publicUrlId == null) ? 0 : publicUrlId.hashCode();
    h *= 1000003;
    h ^= (descriptionPlain == null) ? 0 : descriptionPlain.hashCode();
    h *= 1000003;
    h ^= (groupAvatar == null) ? 0 : groupAvatar.hashCode();
    h *= 1000003;
    h ^= (groupAccessType == null) ? 0 : groupAccessType.hashCode();
    h *= 1000003;
    // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h ^= isPublic ? 1231 : 1237;
    h *= 1000003;
    h ^= isPublicApply ? 1231 : 1237;
    h *= 1000003;
    h ^= isConfirmed ? 1231 : 1237;
    h *= 1000003;
    h ^= isUniversal ? 1231 : 1237;
    h *= 1000003;
    h ^= showInPublicDirectory ? 1231 : 1237;
    h *= 1000003;
    h ^= (groupThematicType == null) ? 0 : groupThematicType.hashCode();
    h *= 1000003;
    h ^= (roleEnum == null) ? 0 : roleEnum.hashCode();
    h *= 1000003;
    // Int fields are XORed in directly, with no transformation.
    h ^= newPosts;
    h *= 1000003;
    h ^= canModify ? 1231 : 1237;
    h *= 1000003;
    h ^= canPost ? 1231 : 1237;
    h *= 1000003;
    h ^= canComment ? 1231 : 1237;
    h *= 1000003;
    h ^= canReShare ? 1231 : 1237;
    h *= 1000003;
    h ^= canInvite ? 1231 : 1237;
    h *= 1000003;
    h ^= reqModeration ? 1231 : 1237;
    h *= 1000003;
    h ^= groupColor;
    h *= 1000003;
    h ^= isTurnOnGroupChat ? 1231 : 1237;
    h *= 1000003;
    h ^= mandatoryQuestions ? 1231 : 1237;
    h *= 1000003;
    h ^= membersCount;
    h *= 1000003;
    h ^= (inviterId == null) ? 0 : inviterId.hashCode();
    h *= 1000003;
    h ^= (inviterName == null) ? 0 : inviterName.hashCode();
    h *= 1000003;
    h ^= (inviterAvatarUrl == null) ? 0 : inviterAvatarUrl.hashCode();
    h *= 1000003;
    h ^= (applyQuestions == null) ? 0 : applyQuestions.hashCode();
    h *= 1000003;
    h ^= hideAnswers ? 1231 : 1237;
    return h;
  }

  /**
   * Returns a Builder filled from this value. Every required property is already set, so calling
   * build() at once yields a Group equal to this one.
   */
  @Override
  public Group.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable and unsynchronized, with each setter returning this for chaining. build() can be
   * called again and again, and each call makes a new Group from the current field values.
   */
  static final class Builder extends Group.Builder {
    private String _id;
    private String name;
    /**
     * Primitive properties are held boxed so that null can mean "not set yet", and build() lists
     * any still null as missing. Reference fields such as name have no such check and simply
     * default to null.
     */
    private Long lastOpenTime;
    private String publicUrlId;
    private String descriptionPlain;
    private String groupAvatar;
    private GroupAccessType groupAccessType;
    private Boolean isPublic;
    private Boolean isPublicApply;
    private Boolean isConfirmed;
    private Boolean isUniversal;
    private Boolean showInPublicDirectory;
    private String groupThematicType;
    private GroupRoleType roleEnum;
    private Integer newPosts;
    private Boolean canModify;
    private Boolean canPost;
    private Boolean canComment;
    private Boolean canReShare;
    private Boolean canInvite;
    private Boolean reqModeration;
    private Integer groupColor;
    private Boolean isTurnOnGroupChat;
    private Boolean mandatoryQuestions;
    private Integer membersCount;
    private String inviterId;
    private String inviterName;
    private String inviterAvatarUrl;
    private String applyQuestions;
    private Boolean hideAnswers;
    /**
     * Every field starts as null, so all nineteen required properties must be set before build()
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies each property through source's accessors and autoboxes the primitives. Later setter
     * calls replace only this Builder's fields and leave source unchanged.
     */
    private Builder(Group source) {
      // When source comes from toBuilder, source._id() is non-null, because this class's
      // constructor rejects null.
      this._id = source._id();
      this.name = source.name();
      this.lastOpenTime = source.lastOpenTime();
      this.publicUrlId = source.publicUrlId();
      this.descriptionPlain = source.descriptionPlain();
      this.groupAvatar = source.groupAvatar();
      this.groupAccessType = source.groupAccessType();
      this.isPublic = source.isPublic();
      this.isPublicApply = source.isPublicApply();
      this.isConfirmed = source.isConfirmed();
      this.isUniversal = source.isUniversal();
      this.showInPublicDirectory = source.showInPublicDirectory();
      this.groupThematicType = source.groupThematicType();
      this.roleEnum = source.roleEnum();
      this.newPosts = source.newPosts();
      this.canModify = source.canModify();
      this.canPost = source.canPost();
      this.canComment = source.canComment();
      this.canReShare = source.canReShare();
      this.canInvite = source.canInvite();
      this.reqModeration = source.reqModeration();
      this.groupColor = source.groupColor();
      this.isTurnOnGroupChat = source.isTurnOnGroupChat();
      this.mandatoryQuestions = source.mandatoryQuestions();
      this.membersCount = source.membersCount();
      this.inviterId = source.inviterId();
      this.inviterName = source.inviterName();
      this.inviterAvatarUrl = source.inviterAvatarUrl();
      this.applyQuestions = source.applyQuestions();
      this.hideAnswers = source.hideAnswers();
    }
    @Override
    public Group.Builder set_id(String _id) {
      // Unlike the other setters, this one rejects null right away, so a bad _id fails where it is
      // supplied rather than at build().
      if (_id == null) {
        throw new NullPointerException("Null _id");
      }
      this._id = _id;
      return this;
    }
    @Override
    public Group.Builder setName(String name) {
      // Null is accepted here and clears any name set earlier.
      this.name = name;
      return this;
    }
    @Override
    public Group.Builder setLastOpenTime(long lastOpenTime) {
      // Assigning the long boxes it, which marks lastOpenTime as set for build().
      this.lastOpenTime = lastOpenTime;
      return this;
    }
    @Override
    public Group.Builder setPublicUrlId(String publicUrlId) {
      this.publicUrlId = publicUrlId;
      return this;
    }
    @Override
    public Group.Builder setDescriptionPlain(String descriptionPlain) {
      this.descriptionPlain = descriptionPlain;
      return this;
    }
    @Override
    public Group.Builder setGroupAvatar(String groupAvatar) {
      this.groupAvatar = groupAvatar;
      return this;
    }
    @Override
    public Group.Builder setGroupAccessType(GroupAccessType groupAccessType) {
      this.groupAccessType = groupAccessType;
      return this;
    }
    @Override
    public Group.Builder setIsPublic(boolean isPublic) {
      // A primitive setter can only mark its property as set. No setter returns a property to the
      // unset state.
      this.isPublic = isPublic;
      return this;
    }
    @Override
    public Group.Builder setIsPublicApply(boolean isPublicApply) {
      this.isPublicApply = isPublicApply;
      return this;
    }
    @Override
    public Group.Builder setIsConfirmed(boolean isConfirmed) {
      this.isConfirmed = isConfirmed;
      return this;
    }
    @Override
    public Group.Builder setIsUniversal(boolean isUniversal) {
      this.isUniversal = isUniversal;
      return this;
    }
    @Override
    public Group.Builder setShowInPublicDirectory(boolean showInPublicDirectory) {
      this.showInPublicDirectory = showInPublicDirectory;
      return this;
    }
    @Override
    public Group.Builder setGroupThematicType(String groupThematicType) {
      this.groupThematicType = groupThematicType;
      return this;
    }
    @Override
    public Group.Builder setRoleEnum(GroupRoleType roleEnum) {
      this.roleEnum = roleEnum;
      return this;
    }
    @Override
    public Group.Builder setNewPosts(int newPosts) {
      // Any int is accepted, including negative values.
      this.newPosts = newPosts;
      return this;
    }
    @Override
    public Group.Builder setCanModify(boolean canModify) {
      this.canModify = canModify;
      return this;
    }
    @Override
    public Group.Builder setCanPost(boolean canPost) {
      this.canPost = canPost;
      return this;
    }
    @Override
    public Group.Builder setCanComment(boolean canComment) {
      this.canComment = canComment;
      return this;
    }
    @Override
    public Group.Builder setCanReShare(boolean canReShare) {
      this.canReShare = canReShare;
      return this;
    }
    @Override
    public Group.Builder setCanInvite(boolean canInvite) {
      this.canInvite = canInvite;
      return this;
    }
    @Override
    public Group.Builder setReqModeration(boolean reqModeration) {
      this.reqModeration = reqModeration;
      return this;
    }
    @Override
    public Group.Builder setGroupColor(int groupColor) {
      // The value is stored as given, with no range or format check.
      this.groupColor = groupColor;
      return this;
    }
    @Override
    public Group.Builder setIsTurnOnGroupChat(boolean isTurnOnGroupChat) {
      this.isTurnOnGroupChat = isTurnOnGroupChat;
      return this;
    }
    @Override
    public Group.Builder setMandatoryQuestions(boolean mandatoryQuestions) {
      this.mandatoryQuestions = mandatoryQuestions;
      return this;
    }
    @Override
    public Group.Builder setMembersCount(int membersCount) {
      this.membersCount = membersCount;
      return this;
    }
    @Override
    public Group.Builder setInviterId(String inviterId) {
      this.inviterId = inviterId;
      return this;
    }
    @Override
    public Group.Builder setInviterName(String inviterName) {
      this.inviterName = inviterName;
      return this;
    }
    @Override
    public Group.Builder setInviterAvatarUrl(String inviterAvatarUrl) {
      this.inviterAvatarUrl = inviterAvatarUrl;
      return this;
    }
    @Override
    public Group.Builder setApplyQuestions(String applyQuestions) {
      // applyQuestions may stay null even when mandatoryQuestions is true. No rule across fields
      // is applied here.
      this.applyQuestions = applyQuestions;
      return this;
    }
    @Override
    public Group.Builder setHideAnswers(boolean hideAnswers) {
      this.hideAnswers = hideAnswers;
      return this;
    }
    /**
     * The required properties are checked before anything is constructed. A failed build()
     * therefore leaves the Builder unchanged, and it can be used again once the missing setters
     * are called.
     */
    @Override
    public Group build() {
      // Gathers the names of all unset required properties, each with a leading space, so one
      // exception reports every one of them.
      String missing = "";
      // _id is checked here too, because a Builder made with Builder() has never run set_id.
      if (this._id == null) {
        missing += " _id";
      }
      if (this.lastOpenTime == null) {
        missing += " lastOpenTime";
      }
      if (this.isPublic == null) {
        missing += " isPublic";
      }
      if (this.isPublicApply == null) {
        missing += " isPublicApply";
      }
      if (this.isConfirmed == null) {
        missing += " isConfirmed";
      }
      if (this.isUniversal == null) {
        missing += " isUniversal";
      }
      if (this.showInPublicDirectory == null) {
        missing += " showInPublicDirectory";
      }
      if (this.newPosts == null) {
        missing += " newPosts";
      }
      if (this.canModify == null) {
        missing += " canModify";
      }
      if (this.canPost == null) {
        missing += " canPost";
      }
      if (this.canComment == null) {
        missing += " canComment";
      }
      if (this.canReShare == null) {
        missing += " canReShare";
      }
      if (this.canInvite == null) {
        missing += " canInvite";
      }
      if (this.reqModeration == null) {
        missing += " reqModeration";
      }
      if (this.groupColor == null) {
        missing += " groupColor";
      }
      if (this.isTurnOnGroupChat == null) {
        missing += " isTurnOnGroupChat";
      }
      if (this.mandatoryQuestions == null) {
        missing += " mandatoryQuestions";
      }
      if (this.membersCount == null) {
        missing += " membersCount";
      }
      if (this.hideAnswers == null) {
        missing += " hideAnswers";
      }
      // For example, if groupColor and hideAnswers were the only properties never set, the message
      // reads "Missing required properties: groupColor hideAnswers".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The arguments follow the constructor's declaration order exactly. The boxed fields are
      // unboxed here, and unboxing cannot throw because the checks above proved them non-null.
      return new AutoValue_Group(
          this._id,
          this.name,
          this.lastOpenTime,
          this.publicUrlId,
          this.descriptionPlain,
          this.groupAvatar,
          this.groupAccessType,
          this.isPublic,
          this.isPublicApply,
          this.isConfirmed,
          this.isUniversal,
          this.showInPublicDirectory,
          this.groupThematicType,
          this.roleEnum,
          this.newPosts,
          this.canModify,
          this.canPost,
          this.canComment,
          this.canReShare,
          this.canInvite,
          this.reqModeration,
          this.groupColor,
          this.isTurnOnGroupChat,
          this.mandatoryQuestions,
          this.membersCount,
          this.inviterId,
          this.inviterName,
          this.inviterAvatarUrl,
          this.applyQuestions,
          this.hideAnswers);
    }
  }

}
