package com.cyvovel.ui.activity;

import unnamed.SessionStore;
import unnamed.tda;

/**
 * Sets the session store on a SplashActivity.
 */
public final class SplashActivityInjector implements tda<SplashActivity> {
    public static void injectField(SplashActivity activity, SessionStore sessionStore) {
        activity.sessionStore = sessionStore;
    }
}
