/*
 * Supplies the notification type resolvers by asking NotificationHandlers.createTypeResolvers for
 * them, and turns a null result into a NullPointerException rather than returning it.
 */
package com.cyvovel.application.fcm;

import java.util.Set;

import dagger.internal.Preconditions;

public final class AppFcmChannelsProvider {
    public static Set<NotificationTypeResolver> provideChannels(NotificationHandlers notificationHandlers) {
        Set<NotificationTypeResolver> resolvers = notificationHandlers.createTypeResolvers();
        Preconditions.checkNotNull(resolvers, "Cannot return null from a non-@Nullable @Provides method");
        return resolvers;
    }
}
