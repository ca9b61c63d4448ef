package unnamed;

/**
 * An Rx Consumer whose accept throws no checked exception; one abstract method, so a lambda can implement it.
 */
public interface ValueConsumer<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T result);
}
