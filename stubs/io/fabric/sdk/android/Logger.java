package io.fabric.sdk.android;

/** Stand-in for Fabric's logger interface (the Fabric SDK is not served): the members the app's loggers implement. */
public interface Logger {
    boolean isLoggable(String tag, int level);

    void d(String tag, String text);

    void v(String tag, String text);

    void i(String tag, String text);

    void w(String tag, String text);

    void e(String tag, String text);

    void d(String tag, String text, Throwable throwable);

    void w(String tag, String text, Throwable throwable);

    void e(String tag, String text, Throwable throwable);

    void log(int priority, String tag, String text);

    void log(int priority, String tag, String text, boolean forceLogging);
}
