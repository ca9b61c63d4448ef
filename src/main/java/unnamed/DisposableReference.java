/*
 * Wraps one Cancellable as an RxJava Disposable, where a null reference marks the disposed state.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A disposable that holds a {@link Cancellable} and cancels it once when disposed.
 */
public final class DisposableReference extends AtomicReference<Cancellable> implements Disposable {

    public DisposableReference(Cancellable resource) {
        super(resource);
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }

    @Override
    public void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several racing dispose calls take the resource, so cancel
            // runs at most once.
            Cancellable s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Exception e) {
                    // Fatal errors are rethrown; other errors go to the global RxJava error
                    // handler instead of escaping dispose.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(e);
                    io.reactivex.plugins.RxJavaPlugins.onError(e);
                }
            }
        }
    }
}
