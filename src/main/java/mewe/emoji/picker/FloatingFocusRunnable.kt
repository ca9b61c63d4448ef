package mewe.emoji.picker

internal class FloatingFocusRunnable(private val outer: FloatingBundleHandler): Runnable {
    override fun run() {
        // Runs from the search field's queue, after the switch to search mode.
        outer.picker.binding.searchField.requestSearchFocus()
    }
}
