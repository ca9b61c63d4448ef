package unnamed

import android.view.View
import com.cyvovel.model.entity.ChatSearchData

internal class ChatClickHandler(
    private val owner: PostViewBinder,
    private val chatSearch: ChatSearchData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Nothing happens when no poll actions are available.
        owner.getPollActions()?.openChatSearch(chatSearch.threadId, chatSearch.id)
    }
}
