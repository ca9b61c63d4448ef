package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;
import com.cyvovel.model.entity.notification.NotificationContext;
import com.cyvovel.model.type.NotificationType;

import unnamed.EnumAdapters;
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
      EnumAdapters.enumAdapter(NotificationType.class),
      EnumAdapters.enumAdapter(NotificationContext.class)
  );

  public static final NotificationModel.Mapper MAPPER = new NotificationModel.Mapper<>(FACTORY);
}
