/*
 * Implements Logger with every output method left empty, so each message passed in is dropped;
 * isLoggable answers false for every tag and level.
 */
package io.fabric.sdk.android;

public class SilentLogger implements Logger {
    private int a = 7;

    @Override
    public void d(String tag, String text) {
    }

    @Override
    public void v(String tag, String text) {
    }

    @Override
    public void e(String tag, String text, Throwable throwable) {
    }

    @Override
    public void i(String tag, String text) {
    }

    @Override
    public void w(String tag, String text) {
    }

    @Override
    public void e(String tag, String text) {
    }

    @Override
    public void w(String tag, String text, Throwable throwable) {
    }

    @Override
    public void d(String tag, String text, Throwable throwable) {
    }

    @Override
    public void log(int priority, String tag, String text) {
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // Constant false whatever the tag or level; the forceLogging variant of log is also empty,
        // so even forced messages vanish.
        return false;
    }

    @Override
    public void log(int priority, String tag, String text, boolean forceLogging) {
    }
}
