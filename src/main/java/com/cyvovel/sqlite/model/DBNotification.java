package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;
import com.cyvovel.model.entity.notification.NotificationContext;
import com.cyvovel.model.type.NotificationType;

import unnamed.EnumAdapter;
import unnamed.NotificationModel;

@AutoValue
public abstract class DBNotification
    implements NotificationModel {

  /**
   * Enum adapters for the NotificationType and NotificationContext columns. Their order must
   * follow the factory's constructor parameters.
   */
  public static final NotificationModel.Factory FACTORY = new NotificationModel.Factory<>(
      DBNotificationFactory.INSTANCE,
      EnumAdapter.create(NotificationType.class),
      EnumAdapter.create(NotificationContext.class)
  );

  public static final NotificationModel.Mapper MAPPER = new NotificationModel.Mapper<>(FACTORY);
}
