/*
 * Marker interface with no members; Output is covariant.
 */
package unnamed

interface ResultHolder<out Output>
