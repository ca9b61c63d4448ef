/*
 * Hands the given KeyValueSink to the App instance as its tracker.
 */
package com.cyvovel.application;

import unnamed.KeyValueSink;

public final class AppComponentInjector {
    public static void injectComponent(App instance, KeyValueSink sink) {
        instance.setTracker(sink);
    }
}
