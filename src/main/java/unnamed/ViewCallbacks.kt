package unnamed

/**
 * Callbacks a view exposes for progress, item clearing, listeners and the empty state.
 */
interface ViewCallbacks {

    val title: String

    fun hideProgress()

    fun clearItems()

    fun setOnSelectListener(listener: Refreshable)

    fun setOnDismissListener(listener: ProgressView)

    fun showEmpty()
}
