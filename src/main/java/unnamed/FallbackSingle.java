/*
 * Relays the source's success or error straight downstream, but when the source completes empty it
 * subscribes to the fallback and relays that outcome instead. One FallbackObserver acts as the
 * downstream's only Disposable. It keeps the currently active upstream handle in itself, so
 * dispose reaches the source first and the fallback after the switch. ResumeObserver writes the
 * fallback's handle into that same shared reference rather than making a new one.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class FallbackSingle<T> extends UpstreamMaybe<T, T> {

    final Publisher<? extends T> fallback;

    public FallbackSingle(Publisher<T> source, Publisher<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new FallbackObserver<T>(observer, fallback));
    }

    /**
     * Extending AtomicReference makes the observer its own holder for the active upstream
     * Disposable, and dispose acts on whatever is stored there.
     */
    static final class FallbackObserver<T> extends AtomicReference<Disposable>
            implements MaybeObserver<T>, Disposable {

        final MaybeObserver<? super T> downstream;

        final Publisher<? extends T> fallback;

        FallbackObserver(MaybeObserver<? super T> actual, Publisher<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Downstream receives this observer rather than the source's handle, so its one handle
            // still covers the fallback after the switch.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Clearing the slot to null is what lets the fallback's setOnce succeed later. If
            // dispose already stored DISPOSED, or swaps it in before compareAndSet, the fallback
            // is never subscribed.
            Disposable current = get();
            if (current != DisposableHelper.DISPOSED) {
                if (compareAndSet(current, null)) {
                    fallback.subscribe(new ResumeObserver<T>(downstream, this));
                }
            }
        }

        static final class ResumeObserver<T> implements MaybeObserver<T> {
            final MaybeObserver<? super T> downstream;

            final AtomicReference<Disposable> parent;

            ResumeObserver(MaybeObserver<? super T> actual, AtomicReference<Disposable> parent) {
                this.downstream = actual;
                this.parent = parent;
            }

            /**
             * Downstream already got its handle from the parent, so onSubscribe is not forwarded
             * again.
             */
            @Override
            public void onSubscribe(Disposable d) {
                // Puts the fallback's handle into the shared slot emptied in onComplete, so a
                // later dispose of the parent reaches the fallback.
                DisposableHelper.setOnce(parent, d);
            }

            @Override
            public void onSuccess(T value) {
                downstream.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        }
    }
}
