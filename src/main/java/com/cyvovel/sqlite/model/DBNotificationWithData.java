/*
 * Pairs a notification with its emoji notification for each joined row; MAPPER joins
 * DBNotification.FACTORY with DBEmojiNotification.FACTORY and wraps each pair in this class.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.CursorMapper;
import unnamed.EmojiNotification2;
import unnamed.NotificationModel;

@AutoValue
public abstract class DBNotificationWithData
    implements NotificationModel.NotificationRelations<NotificationModel, EmojiNotification2> {

  public static final CursorMapper<DBNotificationWithData> MAPPER = DBNotification.FACTORY
      .joinWith(AutoValue_DBNotificationWithData::new, DBEmojiNotification.FACTORY);
}
