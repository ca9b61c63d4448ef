/*
 * Builds EmojiPostModel values by passing eight fields straight to AutoValue_EmojiPost through one
 * shared, stateless instance.
 */
package com.cyvovel.sqlite.model;

import unnamed.EmojiPostModel;

public final class EmojiPostFactory implements EmojiPostModel.Creator {

  public static final EmojiPostFactory instance = new EmojiPostFactory();

  private EmojiPostFactory() {}

  @Override
  public final EmojiPostModel create(int status, String type, int ownerId,
      boolean receiptType, String locked, boolean permission,
      String privacy, boolean dateTimeStamp) {
    // The booleans receiptType, permission and dateTimeStamp are not adjacent, but moving any one
    // into another's slot would still compile, so this list mirrors the parameters one to one.
    return new AutoValue_EmojiPost(
        status, type, ownerId,
        receiptType, locked, permission,
        privacy, dateTimeStamp);
  }
}
