/*
 * A source of T values that takes a MaybeObserver as its subscriber.
 */
package unnamed;

public interface Publisher<T> {

	void subscribe(MaybeObserver<? super T> subscriber);
}
