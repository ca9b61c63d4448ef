/*
 * Ties a Disposable to one held value. The reference doubles as the disposed flag, with null
 * meaning disposed, and the constructor rejects null, so a new instance never starts out disposed.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable
{
    ReferenceDisposable(T value)
    {
        super(io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, "value is null"));
    }

    protected abstract void onDispose(T value);

    @Override
    public final boolean isDisposed()
    {
        return get() == null;
    }

    @Override
    public final void dispose()
    {
        if (get() == null)
        {
            return;
        }
        // getAndSet lets only one of several racing dispose calls get the value, so onDispose runs
        // at most once.
        T value = getAndSet(null);

        if (value != null)
        {
            onDispose(value);
        }
    }
}
