package unnamed

import com.cyvovel.sqlite.model.Wrapper

/**
 * The group alerts pager screen. Pages are addressed by position; finishWithResult takes the
 * seen group and page ids.
 */
interface FeedView {

    fun scrollToTop()

    fun showWrapper(wrapper: Wrapper)

    fun showWrappers(wrappers: List<Wrapper>, position: Int)

    fun movePageBy(offset: Int, animated: Boolean)

    fun finishWithResult(groupIds: String, pageIds: String, shouldCallDismiss: Boolean)

    fun close()

    fun applyColor(color: Int)

    fun bindClicks()
}
