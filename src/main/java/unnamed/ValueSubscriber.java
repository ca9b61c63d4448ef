/*
 * ValueReceiver specialization that adds no members of its own.
 */
package unnamed;

public interface ValueSubscriber<T> extends ValueReceiver<T> {}
