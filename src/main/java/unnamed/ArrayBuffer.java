/*
 * Declares a typed buffer that takes items one at a time, removes them with pop, and copies them
 * into an array.
 */
package unnamed;

interface ArrayBuffer<T>
{
    void drainTo(T[] array, int i);
    boolean offer(T item);
    T pop();
}
