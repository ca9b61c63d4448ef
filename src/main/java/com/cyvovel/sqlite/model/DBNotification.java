/*
 * Models a notification row. FACTORY joins the instance factory with enum adapters for
 * NotificationType and NotificationContext, MAPPER reads rows through it, and
 * DBNotificationWithData reuses FACTORY for its join.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;
import com.cyvovel.model.entity.notification.NotificationContext;
import com.cyvovel.model.type.NotificationType;

import unnamed.EnumAdapter;
import unnamed.NotificationModel;

@AutoValue
public abstract class DBNotification
    implements NotificationModel {

  public static final NotificationModel.NotificationAdapters FACTORY = new NotificationModel.NotificationAdapters<>(
      DBNotificationFactory.INSTANCE,
      EnumAdapter.create(NotificationType.class),
      EnumAdapter.create(NotificationContext.class)
  );

  public static final NotificationModel.NotificationCursorMapper MAPPER = new NotificationModel.NotificationCursorMapper<>(FACTORY);
}
