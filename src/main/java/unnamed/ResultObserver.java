/*
 * Observer for a completion-only stream that keeps its upstream Disposable in its own atomic
 * reference and marks itself disposed once the stream ends.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultObserver
extends AtomicReference<Disposable>
implements CompletionObserver,
Disposable {
    @Override
    public boolean isDisposed() {
        return this.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose((AtomicReference)this);
    }

    @Override
    public void onComplete() {
        this.lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable t) {
        this.lazySet(DisposableHelper.DISPOSED);
        // An error with no handler is wrapped and sent to RxJava's global error hook instead of
        // being dropped.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(t));
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts one upstream; a second subscription is disposed and reported.
        DisposableHelper.setOnce(this, d);
    }
}
