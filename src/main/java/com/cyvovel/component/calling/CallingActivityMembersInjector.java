/*
 * Stores the given CallingController in a CallingActivity's presenter field, replacing any earlier
 * value.
 */
package com.cyvovel.component.calling;

import dagger.MembersInjector;

public final class CallingActivityMembersInjector {
    public static void injectPresenter(CallingActivity callingActivity, CallingController callingController) {
        callingActivity.presenter = callingController;
    }
}
