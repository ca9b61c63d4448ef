package unnamed;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ValueConsumer<T> {
    void accept(T result);
}
