package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Subclasses only supply the parts; the final b fixes the order.
 */
public abstract class ProducerBase<T> extends Observable<T> {
    @Override
    protected final void b(Observer<? super T> observer) {
        // All emissions happen before the result is passed to observer.a.
        emitTo(observer);
        observer.a(computeResult());
    }

    protected abstract void emitTo(Observer<? super T> observer);

    protected abstract T computeResult();
}
