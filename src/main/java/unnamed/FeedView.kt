package unnamed

import com.cyvovel.sqlite.model.Wrapper

/**
 * Callbacks for a feed screen. Items are addressed by position, except in updateItemState, which
 * uses group and post ids.
 */
interface FeedView {

    fun isAdminOrOwner()

    fun addItem(wrapper: Wrapper)

    fun insertItems(wrappers: List<Wrapper>, position: Int)

    fun setItemFlag(position: Int, includeCurrentUser: Boolean)

    fun updateItemState(groupId: String, postId: String, landmark: Boolean)

    fun close()

    fun removeItemAt(position: Int)

    fun refreshContent()
}
