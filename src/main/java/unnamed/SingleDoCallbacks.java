/*
 * Wraps a MaybeSource and runs caller-supplied callbacks around each signal before passing it
 * downstream. Each subscription gets its own DoCallbacksObserver, which calls the parent's
 * callbacks, turns a throwing onSuccess or onComplete callback into an error, and calls onFinally
 * after the downstream terminal signal. Every callback is invoked without a null check, so the
 * constructor needs all six callbacks non-null.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.exceptions.CompositeException;

public final class SingleDoCallbacks<T> extends Maybe<T> {
	final MaybeSource<T> source;

	final Action onComplete;

	final ValueConsumer<? super Throwable> onError;

	final ValueConsumer<? super T> onSuccess;

	final Action onFinally;

	final Action onDispose;

	final ValueConsumer<? super Disposable> onSubscribe;

	public SingleDoCallbacks(MaybeSource<T> source, ValueConsumer<? super Disposable> onSubscribe, ValueConsumer<? super T> onSuccess, ValueConsumer<? super Throwable> onError,
					 Action onComplete,Action onFinally,Action onDispose) {
		this.source = source;
		this.onSubscribe = onSubscribe;
		this.onSuccess = onSuccess;
		this.onError = onError;
		this.onComplete = onComplete;
		this.onFinally = onFinally;
		this.onDispose = onDispose;
	}

	@Override
	protected void subscribeActual(MaybeObserver<? super T> observer) {
		// A fresh observer for each subscriber keeps upstream state separate, while the callbacks
		// themselves are shared.
		this.source.subscribe(new DoCallbacksObserver<T>(observer, this));
	}

	/**
	 * upstream doubles as the terminal flag. Once it is DISPOSED, later onSuccess and onComplete
	 * signals are dropped and a late onError goes to RxJavaPlugins.
	 */
	static final class DoCallbacksObserver<T> implements MaybeObserver<T>, Disposable {
		final MaybeObserver<? super T> downstream;

		final SingleDoCallbacks<T> parent;

		Disposable upstream;

		DoCallbacksObserver(MaybeObserver<? super T> actual, SingleDoCallbacks<T> parent) {
			this.downstream = actual;
			this.parent = parent;
		}

		@Override
		public boolean isDisposed() {
			return this.upstream.isDisposed();
		}

		/**
		 * If the onError callback throws too, downstream receives a CompositeException holding the
		 * original error and the callback's.
		 */
		void handleError(Throwable ex) {
			try {
				this.parent.onError.accept(ex);
			} catch (Throwable ex2) {
				Exceptions.throwIfFatal(ex2);
				ex = new CompositeException(ex, ex2);
			}

			// Marking the observer terminal before calling downstream means signals re-entering
			// from downstream are dropped or routed to RxJavaPlugins.
			this.upstream = DisposableHelper.DISPOSED;
			this.downstream.onError(ex);

			runFinally();
		}

		@Override
		public void dispose() {
			// onDispose runs before upstream is disposed. If it fails, the failure goes to
			// RxJavaPlugins and disposal still happens.
			try {
				this.parent.onDispose.run();
			} catch (Throwable e) {
				Exceptions.throwIfFatal(e);
				RxJavaPlugins.onError(e);
			}
			this.upstream.dispose();
			// Disposal never calls onFinally; only onSuccess, onComplete and handleError call
			// runFinally.
			this.upstream = DisposableHelper.DISPOSED;
		}

		@Override
		public void onComplete() {
			if (this.upstream == DisposableHelper.DISPOSED) {
				return;
			}
			try {
				// The callback runs first, so a failure in it becomes an onError downstream
				// instead of an onComplete.
				this.parent.onComplete.run();
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				handleError(ex);
				return;
			}

			this.upstream = DisposableHelper.DISPOSED;
			this.downstream.onComplete();

			runFinally();
		}

		@Override
		public void onSuccess(T value) {
			if (this.upstream == DisposableHelper.DISPOSED) {
				return;
			}
			try {
				// If onSuccess throws an IllegalStateException, for example, downstream gets
				// onError with it, then onFinally runs, and the value is never delivered.
				this.parent.onSuccess.accept(value);
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				handleError(ex);
				return;
			}

			this.upstream = DisposableHelper.DISPOSED;
			this.downstream.onSuccess(value);

			runFinally();
		}

		@Override
		public void onSubscribe(Disposable d) {
			// validate rejects a second subscription and a null Disposable, so the onSubscribe
			// callback runs at most once.
			if (DisposableHelper.validate(this.upstream, d)) {
				try {
					parent.onSubscribe.accept(d);
				} catch (Throwable ex) {
					Exceptions.throwIfFatal(ex);
					// On callback failure, upstream is cancelled and downstream gets onSubscribe
					// and the error through EmptyDisposable.error, with no onFinally.
					d.dispose();
					this.upstream = DisposableHelper.DISPOSED;
					EmptyDisposable.error(ex, this.downstream);
					return;
				}

				this.upstream = d;
				// Downstream receives this observer rather than d, so its dispose goes through
				// onDispose.
				this.downstream.onSubscribe(this);
			}
		}

		void runFinally() {
			try {
				// Failures here come after downstream has already terminated, so they can only go
				// to RxJavaPlugins.
				this.parent.onFinally.run();
			} catch (Throwable e) {
				Exceptions.throwIfFatal(e);
				RxJavaPlugins.onError(e);
			}
		}

		@Override
		public void onError(Throwable e) {
			if (this.upstream == DisposableHelper.DISPOSED) {
				RxJavaPlugins.onError(e);
				return;
			}
			handleError(e);
		}
	}
}
