package unnamed

import android.view.View
import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.ChatSearchData

/**
 * A chat message found by search opens its thread scrolled to the message; the thread is loaded
 * first.
 */
internal class ChatClickHandler(
    private val owner: PostViewBinder,
    private val chatSearch: ChatSearchData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DataManager.create(owner.activity).postChatThreadId(chatSearch.threadId, chatSearch.id, false, false, false)
    }
}
