/*
 * Contract for listeners offering separate reset and refresh operations.
 */
package unnamed

interface RefreshListener2 {
    fun reset()
    fun refresh()
}
