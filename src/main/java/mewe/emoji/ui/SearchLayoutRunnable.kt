/*
 * Runnable posted by SearchLayoutChangeListener to refresh its search view's adapter.
 */
package mewe.emoji.ui

internal class SearchLayoutRunnable(private val listener: SearchLayoutChangeListener) : Runnable {
    override fun run() {
        listener.searchView.refreshAdapter()
    }
}
