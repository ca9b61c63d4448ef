package com.cyvovel.application.fcm;

import java.util.Set;

import unnamed.vda;
import unnamed.wda;

public final class AppFcmChannelsProvider implements vda<Set<NotificationTypeResolver>> {
    /**
     * The same non-null rule as provideListeners applies. Resolvers come from the same
     * NotificationHandlers instance type.
     */
    public static Set<NotificationTypeResolver> provideChannels(NotificationHandlers notificationHandlers) {
        Set<NotificationTypeResolver> resolvers = notificationHandlers.createTypeResolvers();
        wda.a(resolvers, "Cannot return null from a non-@Nullable @Provides method");
        return resolvers;
    }
}
