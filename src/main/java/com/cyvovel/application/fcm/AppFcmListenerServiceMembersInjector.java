/*
 * Writes injected sets straight into AppFcmListenerService fields: injectListeners fills
 * notificationHandlers and injectChannels fills notificationMappers, storing the given set
 * reference without copying or checking it.
 */
package com.cyvovel.application.fcm;

import java.util.Set;


public final class AppFcmListenerServiceMembersInjector {
    public static void injectListeners(AppFcmListenerService appFcmListenerService, Set<NotificationHandler<?, ?>> notificationHandlers) {
        appFcmListenerService.notificationHandlers = notificationHandlers;
    }

    public static void injectChannels(AppFcmListenerService appFcmListenerService, Set<NotificationTypeResolver> notificationMappers) {
        appFcmListenerService.notificationMappers = notificationMappers;
    }
}
