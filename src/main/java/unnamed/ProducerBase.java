package unnamed;

/**
 * Subclasses only supply the parts; the final b fixes the order.
 */
public abstract class ProducerBase<T> extends rfa<T> {
    @Override
    protected final void b(xfa<? super T> observer) {
        // All emissions happen before the result is passed to observer.a.
        emitTo(observer);
        observer.a(computeResult());
    }

    protected abstract void emitTo(xfa<? super T> observer);

    protected abstract T computeResult();
}
