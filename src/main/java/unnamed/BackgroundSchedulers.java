package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Where background work runs: one thread in order, or the worker pool for blocking calls.
 */
public final class BackgroundSchedulers {

    private BackgroundSchedulers() {
    }

    public static Scheduler single() {
        return Schedulers.single();
    }

    public static Scheduler worker() {
        return Schedulers.io();
    }
}
