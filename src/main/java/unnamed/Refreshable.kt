/*
 * A single-method contract for objects that can refresh themselves.
 */
package unnamed

interface Refreshable {
    fun refresh()
}
