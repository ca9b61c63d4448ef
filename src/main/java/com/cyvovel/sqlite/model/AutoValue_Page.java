/*
 * Converts a page to and from a Parcel. writeToParcel emits the eighteen strings, each after its
 * null marker, then the follower count and six flags as plain ints. CREATOR.createFromParcel reads
 * that same sequence straight into the constructor. The layout is the only thing the two sides
 * share, so the constructor's parameter order, the write order and the read order must change
 * together.
 */
package com.cyvovel.sqlite.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a page. All fields live in the superclass; this class only adds writing to and reading from a
 * Parcel. A string is written after a marker, 1 for null and 0 for a value.
 */
final class AutoValue_Page extends $AutoValue_Page {

  /**
   * Parameters are matched purely by position, both by createFromParcel and by PageFactory.
   * Eighteen of them are Strings and six are booleans, so swapping two of the same type still
   * compiles but moves data between fields.
   */
  AutoValue_Page(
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
    // Hands every value on to the superclass in the same order.
    super(id, name, categoryId, categoryName, categoryBucketId, urlId, description, webSite, email, phone, street, zipCode, city, country, profilePhotoId, coverPhotoId, profilePhotoUrl, coverPhotoUrl, followers, isFollower, isOwner, isAdmin, wrapperMuted, isBanned, isVerified);
  }

  @Override
  public int describeContents() {
    // Zero means the written data holds no file descriptors, and writeToParcel writes none.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A page with only id and name set writes 0, id, 0, name, then sixteen 1 markers, then
    // followers and six 0/1 flags. A null string costs one int and no string slot.
    if (id() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(id());
    }
    if (name() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(name());
    }
    if (categoryId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(categoryId());
    }
    if (categoryName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(categoryName());
    }
    if (categoryBucketId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(categoryBucketId());
    }
    if (urlId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(urlId());
    }
    if (description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(description());
    }
    if (webSite() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(webSite());
    }
    if (email() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(email());
    }
    if (phone() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(phone());
    }
    if (street() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(street());
    }
    if (zipCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(zipCode());
    }
    if (city() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(city());
    }
    if (country() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(country());
    }
    if (profilePhotoId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(profilePhotoId());
    }
    if (coverPhotoId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(coverPhotoId());
    }
    if (profilePhotoUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(profilePhotoUrl());
    }
    if (coverPhotoUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(coverPhotoUrl());
    }
    // Primitives carry no marker since they cannot be null. The follower count is written as is,
    // so zero and negative counts come back exactly.
    dest.writeInt(followers());
    // Flags go as 1 for true and 0 for false. The reader tests for exactly 1, so any other int in
    // these slots would come back false.
    dest.writeInt(isFollower() ? 1 : 0);
    dest.writeInt(isOwner() ? 1 : 0);
    dest.writeInt(isAdmin() ? 1 : 0);
    dest.writeInt(wrapperMuted() ? 1 : 0);
    dest.writeInt(isBanned() ? 1 : 0);
    dest.writeInt(isVerified() ? 1 : 0);
  }

  /**
   * Android's Parcel machinery finds this public static field named CREATOR to rebuild pages from
   * a Parcel.
   */
  public static final Parcelable.Creator<AutoValue_Page> CREATOR = new Parcelable.Creator<AutoValue_Page>() {
    // Reads a marker for each string and calls readString only when the marker is 0. Any other
    // marker gives null and consumes nothing more, so later reads stay aligned only because
    // writeToParcel writes exactly 0 or 1.
    @Override
    public AutoValue_Page createFromParcel(Parcel source) {
      // Arguments are evaluated left to right, so the reads follow writeToParcel's order.
      return new AutoValue_Page(
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        (source.readInt() == 0) ? source.readString() : null,
        source.readInt(),
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1);
    }

    @Override
    public AutoValue_Page[] newArray(int size) {
      // A new array of the requested size with every slot null, for the Parcel to fill when it
      // reads a page array.
      return new AutoValue_Page[size];
    }
  };
}
