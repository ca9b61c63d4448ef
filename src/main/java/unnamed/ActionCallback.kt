/*
 * Declares a single no-argument callback invoked when an action finishes.
 */
package unnamed

interface ActionCallback {
    fun onComplete()
}
