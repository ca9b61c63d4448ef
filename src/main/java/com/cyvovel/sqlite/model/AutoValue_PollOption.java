/*
 * Holds one immutable poll option: postId, hashTag and flags, text, a vote count, image
 * dimensions, URL and MIME type, two position values and a selection flag. The constructor is
 * private and only the nested Builder's build() calls it. The Builder keeps every field in a
 * nullable slot, boxed for primitives, so build() can tell unset from set and throw
 * IllegalStateException listing every required field still unset. toBuilder seeds a new Builder
 * from an existing option, letting callers change some fields and build a modified copy. equals
 * and hashCode cover all fourteen fields.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_PollOption extends PollOption {

  private final String postId;
  private final boolean inProfile;
  private final String hashTag;
  private final String text;
  private final int votes;
  private final int imageWidth;
  private final int imageHeight;
  private final int imagePreviewHeight;
  private final String imageUrl;
  private final String imageMime;
  private final int position;
  private final int displayingPosition;
  private final boolean selected;
  private final boolean isRefpost;

  /**
   * Performs no null checks: postId and hashTag stay non-null only because the setters and build()
   * reject null before this point, and equals and hashCode dereference them directly.
   */
  private AutoValue_PollOption(
      String postId,
      boolean inProfile,
      String hashTag,
      String text,
      int votes,
      int imageWidth,
      int imageHeight,
      int imagePreviewHeight,
      String imageUrl,
      String imageMime,
      int position,
      int displayingPosition,
      boolean selected,
      boolean isRefpost) {
    this.postId = postId;
    this.inProfile = inProfile;
    this.hashTag = hashTag;
    this.text = text;
    this.votes = votes;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    this.imagePreviewHeight = imagePreviewHeight;
    this.imageUrl = imageUrl;
    this.imageMime = imageMime;
    this.position = position;
    this.displayingPosition = displayingPosition;
    this.selected = selected;
    this.isRefpost = isRefpost;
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
  public String text() {
    return text;
  }

  @Override
  public int votes() {
    return votes;
  }

  @Override
  public int imageWidth() {
    return imageWidth;
  }

  @Override
  public int imageHeight() {
    return imageHeight;
  }

  @Override
  public int imagePreviewHeight() {
    return imagePreviewHeight;
  }

  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String imageMime() {
    return imageMime;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public int displayingPosition() {
    return displayingPosition;
  }

  @Override
  public boolean selected() {
    return selected;
  }

  @Override
  public boolean isRefpost() {
    return isRefpost;
  }

  @Override
  public String toString() {
    return "PollOption{"
        + "postId=" + postId + ", "
        + "inProfile=" + inProfile + ", "
        + "hashTag=" + hashTag + ", "
        + "text=" + text + ", "
        + "votes=" + votes + ", "
        + "imageWidth=" + imageWidth + ", "
        + "imageHeight=" + imageHeight + ", "
        + "imagePreviewHeight=" + imagePreviewHeight + ", "
        + "imageUrl=" + imageUrl + ", "
        + "imageMime=" + imageMime + ", "
        + "position=" + position + ", "
        + "displayingPosition=" + displayingPosition + ", "
        + "selected=" + selected + ", "
        + "isRefpost=" + isRefpost
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PollOption) {
      PollOption that = (PollOption) o;
      // postId and hashTag are compared directly since build() guarantees them; text, imageUrl and
      // imageMime may be null and then equal only a null on the other side.
      return (this.postId.equals(that.postId()))
           && (this.inProfile == that.inProfile())
           && (this.hashTag.equals(that.hashTag()))
           && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
           && (this.votes == that.votes())
           && (this.imageWidth == that.imageWidth())
           && (this.imageHeight == that.imageHeight())
           && (this.imagePreviewHeight == that.imagePreviewHeight())
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && ((this.imageMime == null) ? (that.imageMime() == null) : this.imageMime.equals(that.imageMime()))
           && (this.position == that.position())
           && (this.displayingPosition == that.displayingPosition())
           && (this.selected == that.selected())
           && (this.isRefpost == that.isRefpost());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds fields in declaration order, multiply by 1000003 then XOR; the three nullable Strings
    // add 0 when null and the booleans add 1231 or 1237.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= postId.hashCode();
    h$ *= 1000003;
    h$ ^= inProfile ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hashTag.hashCode();
    h$ *= 1000003;
    h$ ^= (text == null) ? 0 : text.hashCode();
    h$ *= 1000003;
    h$ ^= votes;
    h$ *= 1000003;
    h$ ^= imageWidth;
    h$ *= 1000003;
    h$ ^= imageHeight;
    h$ *= 1000003;
    h$ ^= imagePreviewHeight;
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (imageMime == null) ? 0 : imageMime.hashCode();
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= displayingPosition;
    h$ *= 1000003;
    h$ ^= selected ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isRefpost ? 1231 : 1237;
    return h$;
  }

  @Override
  public PollOption.Builder toBuilder() {
    // Copies every field into a fresh Builder, so later setter calls on it never affect this
    // instance.
    return new Builder(this);
  }

  static final class Builder extends PollOption.Builder {
    /**
     * Boxed types let null mean "not yet set", which build() relies on to detect missing required
     * properties.
     */
    private String postId;
    private Boolean inProfile;
    private String hashTag;
    private String text;
    private Integer votes;
    private Integer imageWidth;
    private Integer imageHeight;
    private Integer imagePreviewHeight;
    private String imageUrl;
    private String imageMime;
    private Integer position;
    private Integer displayingPosition;
    private Boolean selected;
    private Boolean isRefpost;
    /**
     * Starts with every slot null, so each required field must be set before build() succeeds.
     */
    Builder() {
    }
    /**
     * Copies all fourteen values from source, boxing the primitives; when source's postId and
     * hashTag are non-null, as they are for any instance of this class, build() succeeds without
     * further setters.
     */
    private Builder(PollOption source) {
      this.postId = source.postId();
      this.inProfile = source.inProfile();
      this.hashTag = source.hashTag();
      this.text = source.text();
      this.votes = source.votes();
      this.imageWidth = source.imageWidth();
      this.imageHeight = source.imageHeight();
      this.imagePreviewHeight = source.imagePreviewHeight();
      this.imageUrl = source.imageUrl();
      this.imageMime = source.imageMime();
      this.position = source.position();
      this.displayingPosition = source.displayingPosition();
      this.selected = source.selected();
      this.isRefpost = source.isRefpost();
    }
    @Override
    public PollOption.Builder setPostId(String postId) {
      // Rejects null at once, unlike setText, setImageUrl and setImageMime, which accept null
      // because those fields are optional.
      if (postId == null) {
        throw new NullPointerException("Null postId");
      }
      this.postId = postId;
      return this;
    }
    @Override
    public PollOption.Builder setInProfile(boolean inProfile) {
      this.inProfile = inProfile;
      return this;
    }
    @Override
    public PollOption.Builder setHashTag(String hashTag) {
      // A null here throws immediately rather than surfacing later as a missing property in
      // build().
      if (hashTag == null) {
        throw new NullPointerException("Null hashTag");
      }
      this.hashTag = hashTag;
      return this;
    }
    @Override
    public PollOption.Builder setText(String text) {
      this.text = text;
      return this;
    }
    @Override
    public PollOption.Builder setVotes(int votes) {
      this.votes = votes;
      return this;
    }
    @Override
    public PollOption.Builder setImageWidth(int imageWidth) {
      this.imageWidth = imageWidth;
      return this;
    }
    @Override
    public PollOption.Builder setImageHeight(int imageHeight) {
      this.imageHeight = imageHeight;
      return this;
    }
    @Override
    public PollOption.Builder setImagePreviewHeight(int imagePreviewHeight) {
      this.imagePreviewHeight = imagePreviewHeight;
      return this;
    }
    @Override
    public PollOption.Builder setImageUrl(String imageUrl) {
      // Null is allowed and is carried through to the built option as-is.
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public PollOption.Builder setImageMime(String imageMime) {
      this.imageMime = imageMime;
      return this;
    }
    @Override
    public PollOption.Builder setPosition(int position) {
      this.position = position;
      return this;
    }
    @Override
    public PollOption.Builder setDisplayingPosition(int displayingPosition) {
      this.displayingPosition = displayingPosition;
      return this;
    }
    @Override
    public PollOption.Builder setSelected(boolean selected) {
      this.selected = selected;
      return this;
    }
    @Override
    public PollOption.Builder setIsRefpost(boolean isRefpost) {
      this.isRefpost = isRefpost;
      return this;
    }
    @Override
    public PollOption build() {
      // Collects the names of unset required fields; for example, a fresh Builder with only
      // setPostId and setHashTag called fails with "Missing required properties: inProfile votes
      // imageWidth imageHeight imagePreviewHeight position displayingPosition selected isRefpost".
      String missing = "";
      if (this.postId == null) {
        missing += " postId";
      }
      if (this.inProfile == null) {
        missing += " inProfile";
      }
      if (this.hashTag == null) {
        missing += " hashTag";
      }
      // text is skipped between hashTag and votes because it, like imageUrl and imageMime, is
      // optional and may stay null.
      if (this.votes == null) {
        missing += " votes";
      }
      if (this.imageWidth == null) {
        missing += " imageWidth";
      }
      if (this.imageHeight == null) {
        missing += " imageHeight";
      }
      if (this.imagePreviewHeight == null) {
        missing += " imagePreviewHeight";
      }
      if (this.position == null) {
        missing += " position";
      }
      if (this.displayingPosition == null) {
        missing += " displayingPosition";
      }
      if (this.selected == null) {
        missing += " selected";
      }
      if (this.isRefpost == null) {
        missing += " isRefpost";
      }
      // Every missing name is reported in one exception instead of failing on the first, and
      // nothing is constructed in that case.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing here cannot throw because the checks above ensure no required slot is null. The
      // Builder keeps its values, so build() can be called again to produce another independent
      // instance.
      return new AutoValue_PollOption(
          this.postId,
          this.inProfile,
          this.hashTag,
          this.text,
          this.votes,
          this.imageWidth,
          this.imageHeight,
          this.imagePreviewHeight,
          this.imageUrl,
          this.imageMime,
          this.position,
          this.displayingPosition,
          this.selected,
          this.isRefpost);
    }
  }

}
