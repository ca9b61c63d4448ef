package unnamed

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageMapViewHolder
import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder

internal class ChatMessageLongClickListener(
    internal val provider: PostViewBinder,
    internal val holder: ChatMessageMapViewHolder,
    internal val message: ChatMessage
) : GoogleMap.OnMapLongClickListener {

    override fun onMapLongClick(latLng: LatLng?) {
        // A long press on the map opens the message's reactions, as on any message. Message
        // actions must be set, because null throws here.
        provider.chatMessageActions!!.showEmojiPicker(holder, message)
    }
}

/** Listener for [android.view.View.OnLongClickListener] events that shows the actions of a post's chat message. */
internal class ChatMessageViewLongClickListener(
    private val binder: PostViewBinder,
    private val post: ViewPost,
    private val holder: ChatMessageBaseViewHolder,
) : View.OnLongClickListener {
    /**
     * Always consumes the long press, even when the post has no chat message or no action handler
     * is set.
     */
    override fun onLongClick(view: View): Boolean {
        val chatMessage = post.chatMessage ?: return true
        binder.chatMessageActions?.showEmojiPicker(holder, chatMessage)
        return true
    }
}
