/*
 * Assigns the data source and the network-to-entity mapper straight onto the notifications
 * fragment. Each method sets one field, and a repeated call overwrites the earlier value.
 */
package com.cyvovel.ui.fragment;

import com.cyvovel.model.entity.notification.NetworkNotification;
import com.cyvovel.model.entity.notification.Notification;

import unnamed.Converter2;
import unnamed.NotificationRepository;

public final class NotificationFragmentMembersInjector {

    public static void injectDataSource(NotificationsFragment notificationsFragment, NotificationRepository notificationRepository) {
        notificationsFragment.notificationDataSource = notificationRepository;
    }

    public static void injectNetworkMapper(NotificationsFragment notificationsFragment, Converter2<NetworkNotification, Notification> converter) {
        notificationsFragment.networkNotificationMapper = converter;
    }
}
