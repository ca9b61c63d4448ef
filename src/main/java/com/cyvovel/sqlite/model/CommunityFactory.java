/*
 * Produces Community2 values from a community's fields by forwarding them by position to
 * AutoValue_Community, and callers use the single shared instance.
 */
package com.cyvovel.sqlite.model;

import unnamed.Community2;

public final class CommunityFactory implements Community2.Creator {

  public static final CommunityFactory instance = new CommunityFactory();

  private CommunityFactory() {}

  @Override
  public final Community2 create(String id, String name, Community.Type type,
      int count, String imageUrl, String domain,
      boolean isVerified, int insightsCount,
      boolean isFollowing, boolean showNsfwContent, long addedAt,
      boolean isRefreshing) {
    // The ints count and insightsCount, and the trailing booleans, would swap unnoticed if this
    // order drifted from the Community property order.
    return new AutoValue_Community(
        id, name, type,
        count, imageUrl, domain,
        isVerified, insightsCount,
        isFollowing, showNsfwContent, addedAt,
        isRefreshing);
  }
}
