/*
 * Assigns the supplied notification handler object to the event activity's
 * compositeEventNotificationCanceller field.
 */
package com.cyvovel.ui.activity;

import unnamed.EventNotificationHandlers;

public final class EventActivityInjector {
    public static void injectField(EventActivity eventActivity, EventNotificationHandlers eventNotificationHandlers) {
        eventActivity.compositeEventNotificationCanceller = eventNotificationHandlers;
    }
}
