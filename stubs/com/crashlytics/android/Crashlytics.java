package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics kit (not served; its reporting service can't be reached): what the
 * app reports goes to Fabric's logger, and keys and the user id are kept in memory.
 */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final java.util.Map<String, String> keys = new java.util.concurrent.ConcurrentHashMap<>();
    private static volatile String userIdentifier;

    public static void logException(Throwable throwable) {
        Fabric.getLogger().e(TAG, "Non-fatal " + keys + " user=" + userIdentifier, throwable);
    }

    public static void log(int priority, String tag, String message) {
        Fabric.getLogger().log(priority, tag, message);
    }

    public static void setString(String key, String value) {
        keys.put(key, value == null ? "" : value);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
