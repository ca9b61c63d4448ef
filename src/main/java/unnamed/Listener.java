/*
 * Generic marker type that adds only a type parameter to BaseListener.
 */
package unnamed;

public interface Listener<T> extends BaseListener {}
