package unnamed

interface MediaController {
    fun unfollowPage()
    fun loadPage(pageId: String)
    /**
     * Takes the previous and the new tab position, and the selected tab's fragment type.
     */
    fun showTab(oldPosition: Int, newPosition: Int, fragmentType: FragmentType)
    fun reloadPage()
    fun followPage()
    fun destroy()
}
