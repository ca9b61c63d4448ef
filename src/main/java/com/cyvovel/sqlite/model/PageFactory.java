/*
 * Acts as the PageModel.Creator for pages: create takes twenty-five column values and returns a
 * new AutoValue_Page holding them.
 */
package com.cyvovel.sqlite.model;

import unnamed.PageModel;

/**
 * Singleton factory that passes values through unchanged. Argument order must match
 * AutoValue_Page's constructor, which is the PAGE column order.
 */
public final class PageFactory implements PageModel.Creator<Page> {

  /**
   * Holds no state, so this one shared instance can be reused for every call.
   */
  public static final PageFactory instance = new PageFactory();

  /**
   * Private, so instance is the only object of this class.
   */
  private PageFactory() {}

  @Override
  public Page create(String id, String name, String categoryId, String categoryName, String categoryBucketId,
      String urlId, String description, String webSite, String email, String phone, String street,
      String zipCode, String city, String country, String profilePhotoId, String coverPhotoId,
      String profilePhotoUrl, String coverPhotoUrl, int followers, boolean isFollower, boolean isOwner,
      boolean isAdmin, boolean wrapperMuted, boolean isBanned, boolean isVerified) {
    // Every call builds a new page; nothing is cached.
    return new AutoValue_Page(id, name, categoryId, categoryName, categoryBucketId, urlId, description, webSite,
        email, phone, street, zipCode, city, country, profilePhotoId, coverPhotoId, profilePhotoUrl,
        coverPhotoUrl, followers, isFollower, isOwner, isAdmin, wrapperMuted, isBanned, isVerified);
  }
}
