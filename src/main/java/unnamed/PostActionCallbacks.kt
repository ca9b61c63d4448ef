package unnamed

/**
 * The group alerts pager's presenter: the screen's buttons, page selection and page scrolling.
 */
interface PostActionCallbacks {
    fun scrollToTop()

    fun loadWrappers(index: Int)

    fun onPageScrolled(scrollEvent: ScrollEvent)

    fun showNextPage()

    fun onPageSelected(position: Int)

    fun close()

    fun onFinish()

    fun openCurrentWrapper()

    fun showPreviousPage()
}
