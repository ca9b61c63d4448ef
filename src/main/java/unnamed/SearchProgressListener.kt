package unnamed

/** A screen that shows a progress indicator while a search runs. */
interface SearchProgressListener {
    fun showSearchProgress()
    fun hideSearchProgress()
}
