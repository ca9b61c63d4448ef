/*
 * Adapts three callbacks to a Maybe subscription and also acts as the Disposable that cancels it.
 * The upstream Disposable is held as this AtomicReference's value. Each terminal event swaps in
 * the DISPOSED marker before invoking its callback. Callback exceptions go to
 * RxJavaPlugins.onError, and fatal ones are rethrown.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackMaybeObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable, CallbackObserver {

    final ValueConsumer<? super T> onSuccessConsumer;
    final ValueConsumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;

    public CallbackMaybeObserver(ValueConsumer<? super T> onSuccessConsumer, ValueConsumer<? super Throwable> onErrorConsumer, Action onCompleteAction) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // set stores d atomically; if dispose already ran, d is disposed instead of being kept.
        DisposableHelper.set(this, d);
    }

    @Override
    public void onSuccess(T value) {
        // lazySet replaces the upstream reference without disposing it. From here on isDisposed
        // returns true, and a later dispose call leaves the finished source alone.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccessConsumer.accept(value);
        } catch (Throwable ex) {
            // Callback exceptions never go back upstream. Fatal errors are rethrown and all others
            // go to RxJavaPlugins.onError.
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onErrorConsumer.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // CompositeException keeps both the original error e and the consumer's failure ex, so
            // neither is lost.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onCompleteAction.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }
}
