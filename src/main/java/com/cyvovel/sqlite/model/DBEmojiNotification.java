package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.DBEmojiNotificationModel;

@AutoValue
public abstract class DBEmojiNotification
    implements DBEmojiNotificationModel {

  /**
   * The factory builds directly through the AutoValue constructor, and the mapper reads plain rows
   * of this model.
   */
  public static final DBEmojiNotificationModel.Factory FACTORY = new DBEmojiNotificationModel.Factory<>(AutoValue_DBEmojiNotification::new);
  public static final DBEmojiNotificationModel.Mapper MAPPER = new DBEmojiNotificationModel.Mapper<>(FACTORY);
}
