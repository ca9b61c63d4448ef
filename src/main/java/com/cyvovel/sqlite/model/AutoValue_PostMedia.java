/*
 * Holds one media record of a post in fifteen final fields, set once by the package-private
 * constructor and read back through the PostMedia accessor overrides. The constructor rejects null
 * for six reference fields. mime, imageUrl, name and videoUrlTemplate may be null, and equals,
 * hashCode and toString each handle exactly that split. No field is reassigned after construction,
 * so equals and hashCode always see the values passed to the constructor.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_PostMedia extends PostMedia {

  private final boolean inProfile;
  private final String hashTag;
  private final String postId;
  private final String mediaId;
  private final PostMediaType type;
  private final String itemId;
  private final int imageWidth;
  private final int imageHeight;
  private final String mime;
  private final String imageUrl;
  private final String name;
  private final String videoUrlTemplate;
  private final String availableVideoResolutions;
  private final boolean localUrl;
  private final boolean isRefpost;

  /**
   * Null checks run in parameter order, so when several required values are null the exception
   * names the first one: null postId and null itemId together report "Null postId". imageWidth and
   * imageHeight are stored as given with no range check, so zero or negative sizes pass.
   */
  AutoValue_PostMedia(
      boolean inProfile,
      String hashTag,
      String postId,
      String mediaId,
      PostMediaType type,
      String itemId,
      int imageWidth,
      int imageHeight,
      String mime,
      String imageUrl,
      String name,
      String videoUrlTemplate,
      String availableVideoResolutions,
      boolean localUrl,
      boolean isRefpost) {
    this.inProfile = inProfile;
    if (hashTag == null) {
      throw new NullPointerException("Null hashTag");
    }
    this.hashTag = hashTag;
    if (postId == null) {
      throw new NullPointerException("Null postId");
    }
    this.postId = postId;
    if (mediaId == null) {
      throw new NullPointerException("Null mediaId");
    }
    this.mediaId = mediaId;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (itemId == null) {
      throw new NullPointerException("Null itemId");
    }
    this.itemId = itemId;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    this.mime = mime;
    this.imageUrl = imageUrl;
    this.name = name;
    this.videoUrlTemplate = videoUrlTemplate;
    if (availableVideoResolutions == null) {
      throw new NullPointerException("Null availableVideoResolutions");
    }
    this.availableVideoResolutions = availableVideoResolutions;
    this.localUrl = localUrl;
    this.isRefpost = isRefpost;
  }

  @Override
  public String availableVideoResolutions() {
    return availableVideoResolutions;
  }

  /**
   * Accepts any PostMedia, not only this class, and reads it through its accessors, so another
   * subclass holding the same values compares equal. Required fields are compared directly. The
   * four nullable strings match when both sides are null or their equals agrees.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostMedia) {
      PostMedia that = (PostMedia) o;
      return (this.inProfile == that.inProfile())
           && (this.hashTag.equals(that.hashTag()))
           && (this.postId.equals(that.postId()))
           && (this.mediaId.equals(that.mediaId()))
           && (this.type.equals(that.type()))
           && (this.itemId.equals(that.itemId()))
           && (this.imageWidth == that.imageWidth())
           && (this.imageHeight == that.imageHeight())
           && ((this.mime == null) ? (that.mime() == null) : this.mime.equals(that.mime()))
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.videoUrlTemplate == null) ? (that.videoUrlTemplate() == null) : this.videoUrlTemplate.equals(that.videoUrlTemplate()))
           && (this.availableVideoResolutions.equals(that.availableVideoResolutions()))
           && (this.localUrl == that.localUrl())
           && (this.isRefpost == that.isRefpost());
    }
    return false;
  }

  /**
   * Folds every field into an int: each step multiplies the running value by 1000003, letting int
   * overflow wrap, then XORs in the field's hash. Booleans contribute 1231 for true and 1237 for
   * false, and nulls contribute 0. For example, the first step turns 1 into 1000003 and XORs 1231
   * when inProfile is true. It covers the same fields as equals, so equal objects hash equally,
   * and a field added to one must be added to the other.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= inProfile ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hashTag.hashCode();
    h$ *= 1000003;
    h$ ^= postId.hashCode();
    h$ *= 1000003;
    h$ ^= mediaId.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= itemId.hashCode();
    h$ *= 1000003;
    h$ ^= imageWidth;
    h$ *= 1000003;
    h$ ^= imageHeight;
    h$ *= 1000003;
    h$ ^= (mime == null) ? 0 : mime.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (videoUrlTemplate == null) ? 0 : videoUrlTemplate.hashCode();
    h$ *= 1000003;
    h$ ^= availableVideoResolutions.hashCode();
    h$ *= 1000003;
    h$ ^= localUrl ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isRefpost ? 1231 : 1237;
    return h$;
  }

  @Override
  public String hashTag() {
    return hashTag;
  }

  @Override
  public int imageHeight() {
    return imageHeight;
  }

  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public int imageWidth() {
    return imageWidth;
  }

  @Override
  public boolean inProfile() {
    return inProfile;
  }

  @Override
  public boolean isRefpost() {
    return isRefpost;
  }

  @Override
  public String itemId() {
    return itemId;
  }

  @Override
  public boolean localUrl() {
    return localUrl;
  }

  @Override
  public String mediaId() {
    return mediaId;
  }

  @Override
  public String mime() {
    return mime;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String postId() {
    return postId;
  }

  /**
   * Null nullable fields print as the text null through string concatenation, and type prints
   * through its own toString.
   */
  @Override
  public String toString() {
    return "PostMedia{"
        + "inProfile=" + inProfile + ", "
        + "hashTag=" + hashTag + ", "
        + "postId=" + postId + ", "
        + "mediaId=" + mediaId + ", "
        + "type=" + type + ", "
        + "itemId=" + itemId + ", "
        + "imageWidth=" + imageWidth + ", "
        + "imageHeight=" + imageHeight + ", "
        + "mime=" + mime + ", "
        + "imageUrl=" + imageUrl + ", "
        + "name=" + name + ", "
        + "videoUrlTemplate=" + videoUrlTemplate + ", "
        + "availableVideoResolutions=" + availableVideoResolutions + ", "
        + "localUrl=" + localUrl + ", "
        + "isRefpost=" + isRefpost
        + "}";
  }

  @Override
  public PostMediaType type() {
    return type;
  }

  @Override
  public String videoUrlTemplate() {
    return videoUrlTemplate;
  }

}
