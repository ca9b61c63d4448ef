/*
 * Holds one page's profile, contact details, follower count and the current viewer's relation
 * flags as a value object whose 25 fields are fixed at construction. The constructor requires only
 * the id to be non-null and stores every other value as given. equals, hashCode and toString all
 * walk the same fields in declaration order, and equals reads the other object through the Page
 * accessors. Because the class is abstract, instances exist only through a subclass, and they
 * inherit this value behaviour.
 */
package com.cyvovel.sqlite.model;

abstract class $AutoValue_Page extends Page {

  /**
   * The id is the only field the constructor rejects when null, and equals and hashCode
   * dereference it without a guard on that basis.
   */
  private final String id;
  private final String name;
  private final String categoryId;
  private final String categoryName;
  private final String categoryBucketId;
  private final String urlId;
  private final String description;
  private final String webSite;
  private final String email;
  private final String phone;
  private final String street;
  private final String zipCode;
  private final String city;
  private final String country;
  private final String profilePhotoId;
  private final String coverPhotoId;
  private final String profilePhotoUrl;
  private final String coverPhotoUrl;
  /**
   * A plain int with no range check, so any value the caller passes, including a negative one, is
   * stored and compared as is.
   */
  private final int followers;
  private final boolean isFollower;
  private final boolean isOwner;
  private final boolean isAdmin;
  private final boolean wrapperMuted;
  private final boolean isBanned;
  private final boolean isVerified;

  /**
   * Callers pass values by position, and eighteen neighbouring parameters are all String, so
   * passing two of them in the wrong order still compiles and silently stores each value in the
   * other's field.
   */
  $AutoValue_Page(
      String id,
      String name,
      String categoryId,
      String categoryName,
      String categoryBucketId,
      String urlId,
      String description,
      String webSite,
      String email,
      String phone,
      String street,
      String zipCode,
      String city,
      String country,
      String profilePhotoId,
      String coverPhotoId,
      String profilePhotoUrl,
      String coverPhotoUrl,
      int followers,
      boolean isFollower,
      boolean isOwner,
      boolean isAdmin,
      boolean wrapperMuted,
      boolean isBanned,
      boolean isVerified) {
    // This check runs before any field is set, so a null id fails with "Null id" and no object is
    // built. The other strings may be null or empty and are stored unchanged.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.name = name;
    this.categoryId = categoryId;
    this.categoryName = categoryName;
    this.categoryBucketId = categoryBucketId;
    this.urlId = urlId;
    this.description = description;
    this.webSite = webSite;
    this.email = email;
    this.phone = phone;
    this.street = street;
    this.zipCode = zipCode;
    this.city = city;
    this.country = country;
    this.profilePhotoId = profilePhotoId;
    this.coverPhotoId = coverPhotoId;
    this.profilePhotoUrl = profilePhotoUrl;
    this.coverPhotoUrl = coverPhotoUrl;
    this.followers = followers;
    this.isFollower = isFollower;
    this.isOwner = isOwner;
    this.isAdmin = isAdmin;
    this.wrapperMuted = wrapperMuted;
    this.isBanned = isBanned;
    this.isVerified = isVerified;
  }

  @Override public String categoryBucketId() {
    return categoryBucketId;
  }

  @Override public String categoryId() {
    return categoryId;
  }

  @Override public String categoryName() {
    return categoryName;
  }

  @Override public String city() {
    return city;
  }

  @Override public String country() {
    return country;
  }

  @Override public String coverPhotoId() {
    return coverPhotoId;
  }

  @Override public String coverPhotoUrl() {
    return coverPhotoUrl;
  }

  @Override public String description() {
    return description;
  }

  @Override public String email() {
    return email;
  }

  /**
   * Any Page is accepted, not just this class, and its values are read through its accessors, so
   * another Page implementation holding the same 25 values compares equal.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Page) {
      Page that = (Page) o;
      // Fields are compared in declaration order and the chain stops at the first mismatch. Each
      // nullable string counts two nulls as equal but treats null and "" as different; for
      // example, a page with city null never equals one with city "".
      return this.id.equals(that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.categoryId == null ? that.categoryId() == null : this.categoryId.equals(that.categoryId()))
          && (this.categoryName == null ? that.categoryName() == null : this.categoryName.equals(that.categoryName()))
          && (this.categoryBucketId == null ? that.categoryBucketId() == null : this.categoryBucketId.equals(that.categoryBucketId()))
          && (this.urlId == null ? that.urlId() == null : this.urlId.equals(that.urlId()))
          && (this.description == null ? that.description() == null : this.description.equals(that.description()))
          && (this.webSite == null ? that.webSite() == null : this.webSite.equals(that.webSite()))
          && (this.email == null ? that.email() == null : this.email.equals(that.email()))
          && (this.phone == null ? that.phone() == null : this.phone.equals(that.phone()))
          && (this.street == null ? that.street() == null : this.street.equals(that.street()))
          && (this.zipCode == null ? that.zipCode() == null : this.zipCode.equals(that.zipCode()))
          && (this.city == null ? that.city() == null : this.city.equals(that.city()))
          && (this.country == null ? that.country() == null : this.country.equals(that.country()))
          && (this.profilePhotoId == null ? that.profilePhotoId() == null : this.profilePhotoId.equals(that.profilePhotoId()))
          && (this.coverPhotoId == null ? that.coverPhotoId() == null : this.coverPhotoId.equals(that.coverPhotoId()))
          && (this.profilePhotoUrl == null ? that.profilePhotoUrl() == null : this.profilePhotoUrl.equals(that.profilePhotoUrl()))
          && (this.coverPhotoUrl == null ? that.coverPhotoUrl() == null : this.coverPhotoUrl.equals(that.coverPhotoUrl()))
          && this.followers == that.followers()
          && this.isFollower == that.isFollower()
          && this.isOwner == that.isOwner()
          && this.isAdmin == that.isAdmin()
          && this.wrapperMuted == that.wrapperMuted()
          && this.isBanned == that.isBanned()
          && this.isVerified == that.isVerified();
    }
    // Reached for null as well as for any object that is not a Page, since instanceof is false for
    // null.
    return false;
  }

  @Override public int followers() {
    return followers;
  }

  /**
   * Starting from 1, each field in declaration order multiplies the running value by 1000003 and
   * then XORs in that field's hash. Multiplication wraps on int overflow. Worked start: 1 *
   * 1000003 = 1000003, and for id "a" (hash 97), 1000003 ^ 97 = 999970. Because of the multiply,
   * field order changes the result, and any field added to equals must also be added here to keep
   * equal objects hashing equally.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    // A null contributes 0, which matches equals treating two nulls as equal.
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (categoryId == null) ? 0 : categoryId.hashCode();
    h *= 1000003;
    h ^= (categoryName == null) ? 0 : categoryName.hashCode();
    h *= 1000003;
    h ^= (categoryBucketId == null) ? 0 : categoryBucketId.hashCode();
    h *= 1000003;
    h ^= (urlId == null) ? 0 : urlId.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (webSite == null) ? 0 : webSite.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (phone == null) ? 0 : phone.hashCode();
    h *= 1000003;
    h ^= (street == null) ? 0 : street.hashCode();
    h *= 1000003;
    h ^= (zipCode == null) ? 0 : zipCode.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= (profilePhotoId == null) ? 0 : profilePhotoId.hashCode();
    h *= 1000003;
    h ^= (coverPhotoId == null) ? 0 : coverPhotoId.hashCode();
    h *= 1000003;
    h ^= (profilePhotoUrl == null) ? 0 : profilePhotoUrl.hashCode();
    h *= 1000003;
    h ^= (coverPhotoUrl == null) ? 0 : coverPhotoUrl.hashCode();
    h *= 1000003;
    // The follower count is XORed in directly as its own hash, so 5 followers contributes 5.
    h ^= followers;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so each flag adds a
    // fixed and distinct term.
    h ^= isFollower ? 1231 : 1237;
    h *= 1000003;
    h ^= isOwner ? 1231 : 1237;
    h *= 1000003;
    h ^= isAdmin ? 1231 : 1237;
    h *= 1000003;
    h ^= wrapperMuted ? 1231 : 1237;
    h *= 1000003;
    h ^= isBanned ? 1231 : 1237;
    h *= 1000003;
    h ^= isVerified ? 1231 : 1237;
    return h;
  }

  @Override public String id() {
    return id;
  }

  @Override public boolean isAdmin() {
    return isAdmin;
  }

  @Override public boolean isBanned() {
    return isBanned;
  }

  @Override public boolean isFollower() {
    return isFollower;
  }

  @Override public boolean isOwner() {
    return isOwner;
  }

  @Override public boolean isVerified() {
    return isVerified;
  }

  @Override public String name() {
    return name;
  }

  @Override public String phone() {
    return phone;
  }

  @Override public String profilePhotoId() {
    return profilePhotoId;
  }

  @Override public String profilePhotoUrl() {
    return profilePhotoUrl;
  }

  @Override public String street() {
    return street;
  }

  /**
   * Lists all 25 fields in declaration order. String concatenation renders null fields as the text
   * "null", so the output cannot tell a null field from one holding that literal string.
   */
  @Override public String toString() {
    return "Page{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "categoryId=" + categoryId + ", "
        + "categoryName=" + categoryName + ", "
        + "categoryBucketId=" + categoryBucketId + ", "
        + "urlId=" + urlId + ", "
        + "description=" + description + ", "
        + "webSite=" + webSite + ", "
        + "email=" + email + ", "
        + "phone=" + phone + ", "
        + "street=" + street + ", "
        + "zipCode=" + zipCode + ", "
        + "city=" + city + ", "
        + "country=" + country + ", "
        + "profilePhotoId=" + profilePhotoId + ", "
        + "coverPhotoId=" + coverPhotoId + ", "
        + "profilePhotoUrl=" + profilePhotoUrl + ", "
        + "coverPhotoUrl=" + coverPhotoUrl + ", "
        + "followers=" + followers + ", "
        + "isFollower=" + isFollower + ", "
        + "isOwner=" + isOwner + ", "
        + "isAdmin=" + isAdmin + ", "
        + "wrapperMuted=" + wrapperMuted + ", "
        + "isBanned=" + isBanned + ", "
        + "isVerified=" + isVerified
        + "}";
  }

  @Override public String urlId() {
    return urlId;
  }

  @Override public String webSite() {
    return webSite;
  }

  @Override public boolean wrapperMuted() {
    return wrapperMuted;
  }

  @Override public String zipCode() {
    return zipCode;
  }

}
