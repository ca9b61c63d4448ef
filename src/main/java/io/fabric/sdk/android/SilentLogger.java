package io.fabric.sdk.android;

/**
 * Every method ignores its arguments, so null or empty tags, texts and throwables are all accepted
 * without effect.
 */
public class SilentLogger implements o {
    private int a = 7;

    @Override
    public void a(String tag, String text) {
    }

    @Override
    public void b(String tag, String text) {
    }

    @Override
    public void c(String tag, String text, Throwable throwable) {
    }

    @Override
    public void c(String tag, String text) {
    }

    @Override
    public void d(String tag, String text) {
    }

    @Override
    public void e(String tag, String text) {
    }

    @Override
    public void b(String tag, String text, Throwable throwable) {
    }

    @Override
    public void a(String tag, String text, Throwable throwable) {
    }

    @Override
    public void a(int priority, String tag, String text) {
    }

    @Override
    public boolean a(String tag, int level) {
        // Answers false for every tag and level.
        return false;
    }

    @Override
    public void a(int priority, String tag, String text, boolean forceLogging) {
    }
}
