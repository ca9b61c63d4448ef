/*
 * Dagger members injector that fills QuickReplyService's direct-message notification handler field
 * from a provider.
 */
package com.cyvovel.ui.services;

import unnamed.DirectMessageNotification;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuickReplyServiceInjector implements MembersInjector<QuickReplyService> {
    private final Provider<DirectMessageNotification> directMessageNotificationProvider;

    public QuickReplyServiceInjector(Provider<DirectMessageNotification> directMessageNotificationProvider) {
        this.directMessageNotificationProvider = directMessageNotificationProvider;
    }

    @Override
    public void injectMembers(QuickReplyService instance) {
        // A new get() is made on each injection, and the binding decides whether that is a shared
        // instance.
        inject(instance, directMessageNotificationProvider.get());
    }

    /**
     * Static entry point that takes an already resolved handler and bypasses the provider; the
     * field is assigned as given.
     */
    public static void inject(QuickReplyService instance, DirectMessageNotification  directMessageNotificationHandler) {
        instance.directMessageNotificationHandler = directMessageNotificationHandler;
    }
}
