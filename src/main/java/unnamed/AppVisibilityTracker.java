package unnamed;

/**
 * Remembers when the app last came to the foreground (ActivityLifecycleListener reports it); the
 * debug settings screen shows the time. One instance per process, held by the app component.
 */
public class AppVisibilityTracker {

    private volatile long timestamp;

    /** The app came to the foreground now. */
    public void onForeground() {
        timestamp = System.currentTimeMillis();
    }

    /** When the app last came to the foreground, in epoch milliseconds; 0 before the first time. */
    public long getTimestamp() {
        return timestamp;
    }
}
