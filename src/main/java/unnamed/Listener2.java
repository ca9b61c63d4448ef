package unnamed;

/**
 * Two callbacks with no arguments. Nothing here fixes their order or thread.
 */
public interface Listener2 {
    void onStart();
    void onFinish();
}
