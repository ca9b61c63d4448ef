/*
 * Turns a SingleSource into a Maybe: each subscription subscribes the source with an inner
 * observer that forwards its success or error to the MaybeObserver. Because a Single ends with one
 * of those two signals, this Maybe never completes without a value.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.HasUpstreamSingleSource;

public final class SingleWrapper<T> extends Maybe<T> implements HasUpstreamSingleSource<T> {
    final SingleSource<T> source;

    public SingleWrapper(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public SingleSource<T> source() {
        return source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        this.source.subscribe(new SingleWrapper.SingleObserver(observer));
    }


    static final class SingleObserver<T> implements io.reactivex.SingleObserver<T>, Disposable {
        final MaybeObserver<? super T> downstream;
        /**
         * The upstream disposable, set once in onSubscribe and replaced by DISPOSED when a
         * terminal signal arrives or on dispose.
         */
        Disposable d;

        SingleObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T t) {
            this.d = DisposableHelper.DISPOSED;
            this.downstream.onSuccess(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects and disposes a second upstream, keeping the first, so downstream
            // gets onSubscribe once, with this wrapper as its disposable.
            if (DisposableHelper.validate(this.d, d)) {
                this.d = d;
                downstream.onSubscribe(this);
            }

        }

        @Override
        public void onError(Throwable throwable) {
            this.d = DisposableHelper.DISPOSED;
            downstream.onError(throwable);
        }

        @Override
        public boolean isDisposed() {
            return d.isDisposed();
        }

        @Override
        public void dispose() {
            // Disposes upstream before marking DISPOSED, so later isDisposed calls answer true.
            this.d.dispose();
            this.d = DisposableHelper.DISPOSED;
        }
    }
}
