/*
 * A single no-argument callback, fired when an action gets selected.
 */
package unnamed

interface ActionSelectionListener {
    fun onActionSelected()
}
