package com.cyvovel.ui.activity;

import unnamed.EventNotificationHandlers;
import unnamed.tda;

/**
 * Stores the handlers in the compositeEventNotificationCanceller field.
 */
public final class EventActivityInjector implements tda<EventActivity> {
    public static void injectField(EventActivity eventActivity, EventNotificationHandlers eventNotificationHandlers) {
        eventActivity.compositeEventNotificationCanceller = eventNotificationHandlers;
    }
}
