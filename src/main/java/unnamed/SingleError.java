/*
 * A Single that asks the supplier for a fresh Throwable for each subscriber and signals it as an
 * error. EmptyDisposable.error hands the observer an empty disposable before the error.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

public final class SingleError<T> extends Single<T> {

    final Callable<? extends Throwable> errorSupplier;

    public SingleError(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Throwable error;

        // A null result becomes a NullPointerException, and if the supplier throws, its own
        // exception is sent instead. throwIfFatal rethrows fatal errors rather than sending them.
        try {
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            error = t;
        }

        EmptyDisposable.error(error, observer);
    }
}
