/*
 * Implements the CameraPreview listener contract by iterating owner.listeners at call time, so
 * each callback reaches whichever listeners are registered at that moment.
 */
package unnamed;

/** Forwards each callback to every listener of the owner. */
class ListenerBroadcaster implements CameraPreview.Listener {
    final CameraPreview owner;

    ListenerBroadcaster(CameraPreview owner) {
        this.owner = owner;
    }

    @Override
    public void onStarted() {
        // Listeners are called in the list's iteration order; if one throws, the rest are skipped.
        for (CameraPreview.Listener listener : owner.listeners) {
            listener.onStarted();
        }
    }

    @Override
    public void onStopped() {
        for (CameraPreview.Listener listener : owner.listeners) {
            listener.onStopped();
        }
    }

    @Override
    public void onError(Exception exception) {
        for (CameraPreview.Listener listener : owner.listeners) {
            listener.onError(exception);
        }
    }
}
