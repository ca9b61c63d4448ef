/*
 * Holds one immutable document record whose accessors return the stored fields unchanged. The
 * constructor rejects null for id, name, hashTag, postId, extension and mime, while size, url,
 * webUrl and duration may be null. toString, equals and hashCode all cover the same thirteen
 * fields, so two instances built from equal arguments compare equal and hash alike. Because equals
 * accepts any Document and reads the other side through its accessors, it can also match other
 * Document subclasses.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_Document extends Document {

  private final String id;
  private final String name;
  private final boolean inProfile;
  private final String hashTag;
  private final String postId;
  private final String extension;
  private final String size;
  private final String url;
  private final String webUrl;
  /**
   * Numeric size kept alongside the String size; nothing here derives one from the other, so
   * callers must keep them consistent.
   */
  private final long longSize;
  private final String mime;
  private final String duration;
  private final boolean isRefpost;

  AutoValue_Document(
      String id,
      String name,
      boolean inProfile,
      String hashTag,
      String postId,
      String extension,
      String size,
      String url,
      String webUrl,
      long longSize,
      String mime,
      String duration,
      boolean isRefpost) {
    // Null checks run in argument order, so with several nulls the exception names the first one;
    // for example, a null id and a null mime together report "Null id".
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.inProfile = inProfile;
    if (hashTag == null) {
      throw new NullPointerException("Null hashTag");
    }
    this.hashTag = hashTag;
    if (postId == null) {
      throw new NullPointerException("Null postId");
    }
    this.postId = postId;
    if (extension == null) {
      throw new NullPointerException("Null extension");
    }
    this.extension = extension;
    // size, url, webUrl and duration are stored without a check; equals and hashCode treat null in
    // these as a value of its own.
    this.size = size;
    this.url = url;
    this.webUrl = webUrl;
    this.longSize = longSize;
    if (mime == null) {
      throw new NullPointerException("Null mime");
    }
    this.mime = mime;
    this.duration = duration;
    this.isRefpost = isRefpost;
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
  public String extension() {
    return extension;
  }

  @Override
  public String size() {
    return size;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String webUrl() {
    return webUrl;
  }

  @Override
  public long longSize() {
    return longSize;
  }

  @Override
  public String duration() {
    return duration;
  }

  @Override
  public String mime() {
    return mime;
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
  public String postId() {
    return postId;
  }

  @Override
  public boolean isRefpost() {
    return isRefpost;
  }

  @Override
  public String toString() {
    return "Document{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "inProfile=" + inProfile + ", "
        + "hashTag=" + hashTag + ", "
        + "postId=" + postId + ", "
        + "extension=" + extension + ", "
        + "size=" + size + ", "
        + "url=" + url + ", "
        + "webUrl=" + webUrl + ", "
        + "longSize=" + longSize + ", "
        + "mime=" + mime + ", "
        + "duration=" + duration + ", "
        + "isRefpost=" + isRefpost
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any Document subclass with equal values
    // counts as equal; the required fields are dereferenced directly because the constructor
    // forbids null in them.
    if (o instanceof Document) {
      Document that = (Document) o;
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()))
           && (this.inProfile == that.inProfile())
           && (this.hashTag.equals(that.hashTag()))
           && (this.postId.equals(that.postId()))
           && (this.extension.equals(that.extension()))
           && ((this.size == null) ? (that.size() == null) : this.size.equals(that.size()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.webUrl == null) ? (that.webUrl() == null) : this.webUrl.equals(that.webUrl()))
           && (this.longSize == that.longSize())
           && (this.mime.equals(that.mime()))
           && ((this.duration == null) ? (that.duration() == null) : this.duration.equals(that.duration()))
           && (this.isRefpost == that.isRefpost());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in declaration order: multiply by 1000003, then XOR in the field's hash.
    // Null optional fields add 0, and booleans add 1231 for true or 1237 for false, the values
    // Boolean.hashCode gives. Int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= inProfile ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= hashTag.hashCode();
    h$ *= 1000003;
    h$ ^= postId.hashCode();
    h$ *= 1000003;
    h$ ^= extension.hashCode();
    h$ *= 1000003;
    h$ ^= (size == null) ? 0 : size.hashCode();
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    h$ *= 1000003;
    h$ ^= (webUrl == null) ? 0 : webUrl.hashCode();
    h$ *= 1000003;
    // Same mixing as Long.hashCode: XOR the high 32 bits into the low 32 and keep the low half;
    // for example, 4294967297 (2^32+1) gives 1 ^ 4294967297 = 4294967296, whose low 32 bits are 0.
    h$ ^= (int) ((longSize >>> 32) ^ longSize);
    h$ *= 1000003;
    h$ ^= mime.hashCode();
    h$ *= 1000003;
    h$ ^= (duration == null) ? 0 : duration.hashCode();
    h$ *= 1000003;
    h$ ^= isRefpost ? 1231 : 1237;
    return h$;
  }

}
