/*
 * Turns a Completable into a Single. Errors pass straight through, and on completion the value
 * comes from the supplier when one is given, otherwise from defaultValue. The upstream Disposable
 * is handed on unchanged, so disposing the Single disposes the Completable subscription.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

public final class SingleFallbackValue<T> extends Single<T>
{
    final T defaultValue;
    final CompletableSource   source;
    final Callable<? extends T> supplier;

    public SingleFallbackValue(CompletableSource fallback, Callable<? extends T> valueSupplier, T defaultValue)
    {
        this.source = fallback;
        this.defaultValue = defaultValue;
        this.supplier = valueSupplier;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> downstream)
    {
        source.subscribe(new SourceObserver(downstream));
    }

    final class SourceObserver implements CompletableObserver
    {
        private final SingleObserver<? super T> downstream;

        SourceObserver(SingleObserver<? super T> downstream)
        {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable e)
        {
            downstream.onError(e);
        }

        @Override
        public void onComplete()
        {
            // A null supplier result and a null default both end in a NullPointerException error
            // rather than onSuccess(null). A throwing supplier sends its own exception, after
            // throwIfFatal rethrows any fatal one.
            T v;

            Callable<? extends T> supplier = SingleFallbackValue.this.supplier;
            // A non-null supplier always wins, even when defaultValue is set.
            if (supplier != null)
            {
                try
                {
                    v = supplier.call();
                }
                catch (Throwable e)
                {
                    Exceptions.throwIfFatal(e);
                    downstream.onError(e);
                    return;
                }
            }
            else
            {
                v = SingleFallbackValue.this.defaultValue;
            }

            if (v == null) {
                NullPointerException e = new NullPointerException("The value supplied is null");
                downstream.onError(e);
            }
            else
            {
                downstream.onSuccess(v);
            }
        }

        @Override
        public void onSubscribe(Disposable d)
        {
            downstream.onSubscribe(d);
        }
    }
}
