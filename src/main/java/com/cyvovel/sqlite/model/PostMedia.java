/*
 * Immutable media item of a post; FACTORY reads the media type through an enum adapter for
 * PostMediaType, and MAPPER comes from that factory.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.EnumAdapter;
import unnamed.MediaItem;

@AutoValue
public abstract class PostMedia implements MediaItem {

  public static final Factory FACTORY = new Factory<>(PostMediaFactory.instance, EnumAdapter.create(PostMediaType.class));

  public static final Mapper MAPPER = PostMedia.FACTORY.mapper();
}
