/*
 * Keeps one static instance with its kits and logger, and hands out that logger, falling back to
 * android.util.Log when none is set.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric (the SDK is not served and its service can't be reached): holds the kits and
 * logger the app configures, and logs through the given logger or android.util.Log.
 */
public class Fabric {
    private static Fabric instance;
    private static final Logger DEFAULT_LOGGER = new Logger() {
        public boolean isLoggable(String tag, int level) { return Log.isLoggable(tag, level); }
        public void d(String tag, String text) { Log.d(tag, text); }
        public void v(String tag, String text) { Log.v(tag, text); }
        public void i(String tag, String text) { Log.i(tag, text); }
        public void w(String tag, String text) { Log.w(tag, text); }
        public void e(String tag, String text) { Log.e(tag, text); }
        public void d(String tag, String text, Throwable t) { Log.d(tag, text, t); }
        public void w(String tag, String text, Throwable t) { Log.w(tag, text, t); }
        public void e(String tag, String text, Throwable t) { Log.e(tag, text, t); }
        public void log(int priority, String tag, String text) { Log.println(priority, tag, text); }
        public void log(int priority, String tag, String text, boolean force) { Log.println(priority, tag, text); }
    };

    final Context context;
    final Kit[] kits;
    final Logger logger;

    Fabric(Context context, Kit[] kits, Logger logger) {
        this.context = context;
        this.kits = kits;
        this.logger = logger;
    }

    /**
     * In this stub each call replaces the instance and starts no kits, unlike Fabric, which
     * initializes the kits and keeps only the first instance.
     */
    public static Fabric with(Fabric fabric) {
        instance = fabric;
        return fabric;
    }

    public static Logger getLogger() {
        return instance == null || instance.logger == null ? DEFAULT_LOGGER : instance.logger;
    }

    public static class Builder {
        private final Context context;
        private Kit[] kits = new Kit[0];
        private Logger logger;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, logger);
        }
    }
}
