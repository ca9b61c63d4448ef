/*
 * Marker subtype of Callable that adds no members of its own.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface ResultCallable2<T> extends Callable<T>
{

}
