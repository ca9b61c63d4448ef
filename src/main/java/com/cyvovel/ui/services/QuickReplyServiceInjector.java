package com.cyvovel.ui.services;

import unnamed.DirectMessageNotification;
import unnamed.MembersInjector;

public final class QuickReplyServiceInjector implements MembersInjector<QuickReplyService> {
    /**
     * Writes the field directly, so directMessageNotificationHandler must stay reachable from this
     * package and must not be final.
     */
    public static void inject(QuickReplyService instance, DirectMessageNotification  directMessageNotificationHandler) {
        instance.directMessageNotificationHandler = directMessageNotificationHandler;
    }
}
