package com.cyvovel.component.eventLists.ui;

import unnamed.EventTabPresenter;
import dagger.MembersInjector;

/**
 * Assigns the presenter field directly, so it cannot be private.
 */
public final class EventTabActivityInjector implements MembersInjector<EventTabActivity> {

    public static void injectPresenter(EventTabActivity instance,
                                       EventTabPresenter presenter) {
        instance.presenter = presenter;
    }

}
