/*
 * Writes the given SessionStore into the splash activity's sessionStore field.
 */
package com.cyvovel.ui.activity;

import unnamed.SessionStore;
import dagger.MembersInjector;

public final class SplashActivityInjector {
    public static void injectField(SplashActivity activity, SessionStore sessionStore) {
        activity.sessionStore = sessionStore;
    }
}
