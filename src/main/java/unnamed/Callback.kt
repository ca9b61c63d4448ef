/*
 * A single-method completion callback with no result value.
 */
package unnamed

interface Callback {
    fun onComplete()
}
