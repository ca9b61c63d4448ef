/*
 * Package-private model of a post emoji row, whose FACTORY is visible only inside this package.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.EmojiPostModel;

@AutoValue
abstract class EmojiPost
    implements EmojiPostModel {

  static final EmojiPostModel.Factory FACTORY = new EmojiPostModel.Factory<>(EmojiPostFactory.instance);
}
