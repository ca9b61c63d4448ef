/*
 * Static setter that Dagger member injection uses to store an EventListPresenter in an
 * EventTabActivity's presenter field.
 */
package com.cyvovel.component.eventLists.ui;


import dagger.MembersInjector;

public final class EventTabActivityInjector {

    public static void injectPresenter(EventTabActivity instance,
                                       EventListPresenter presenter) {
        instance.presenter = presenter;
    }

}
