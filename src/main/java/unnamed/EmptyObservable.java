/*
 * A single shared Maybe that completes each observer at once with no value; call reports null as
 * its scalar value.
 */
package unnamed;

import io.reactivex.Maybe;

public final class EmptyObservable extends Maybe<Object> implements ScalarCallable<Object> {
    public static final EmptyObservable INSTANCE = new EmptyObservable();

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
