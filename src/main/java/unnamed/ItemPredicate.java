/*
 * Single-method test on a value; with one abstract method it can be the target of a lambda.
 */
package unnamed;

public interface ItemPredicate<T> {
    boolean test(T t);
}
