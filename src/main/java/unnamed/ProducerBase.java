package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Subclasses only supply the parts; the final b fixes the order.
 */
public abstract class ProducerBase<T> extends Observable<T> {
    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        // The subscription is set up first, then the current value is emitted.
        emitTo(observer);
        observer.onNext(computeResult());
    }

    protected abstract void emitTo(Observer<? super T> observer);

    protected abstract T computeResult();
}
