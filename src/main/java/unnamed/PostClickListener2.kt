package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatMessage

internal class PostClickListener2(private val host: PostViewBinder, private val message: ChatMessage, private val post: ViewPost) : View.OnClickListener {
    /**
     * The clicked view is ignored. Each click calls back the past call's chat (voice or video, as
     * the call was).
     */
    override fun onClick(view: View) {
        host.startChatCall(message, post)
    }

}
