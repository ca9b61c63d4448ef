package unnamed;

/**
 * Loading callbacks of a screen (implemented by activities, so the names must not collide with
 * Activity.onStart()). Nothing here fixes their order or thread.
 */
public interface Listener2 {
    void onLoadingStarted();
    void onLoadingFinished();
}
