/*
 * Opens chat search for the clicked thread through the poll actions, if there are any, passing
 * null as the second argument.
 */
package unnamed

import android.view.View
import com.cyvovel.model.entity.ChatThreadSearchData

internal class ThreadClickHandler(
    private val owner: PostViewBinder,
    private val data: ChatThreadSearchData
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.getPollActions()?.openChatSearch(data.threadId, null)
    }
}
