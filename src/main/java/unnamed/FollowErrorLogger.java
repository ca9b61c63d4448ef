package unnamed;

import io.reactivex.functions.Consumer;

/** Logs a failed follow; the screen already shows the page as followed. */
public final class FollowErrorLogger implements Consumer<Throwable> {
    public static final FollowErrorLogger INSTANCE = new FollowErrorLogger();

    private FollowErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logError(throwable);
    }
}
