/*
 * Holds two executors created once when the class loads, and each getter returns that same shared
 * instance on every call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AppExecutors {
    private static final Executor diskExecutor = new Ug();
    private static final Executor ioExecutor = new Tg();

    public static Executor getDiskExecutor() {
        return diskExecutor;
    }

    public static Executor getIoExecutor() {
        return ioExecutor;
    }
}
