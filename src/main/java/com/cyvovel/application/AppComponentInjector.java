package com.cyvovel.application;

import unnamed.KeyValueSink;
import unnamed.tda;

public final class AppComponentInjector implements tda<App> {
    /**
     * Hands the sink to the app instance through setTracker.
     */
    public static void injectComponent(App instance, KeyValueSink sink) {
        instance.setTracker(sink);
    }
}
