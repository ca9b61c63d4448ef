/*
 * Handles a tap on a chat video message; taps in robot threads are ignored.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageVideoViewHolder
import com.cyvovel.ui.component.robotchat.RobotChat

internal class ChatVideoClickListener(
    private val owner: PostViewBinder,
    private val message: ChatMessage,
    private val holder: ChatMessageVideoViewHolder,
    private val post: ViewPost) : View.OnClickListener {

  override fun onClick(view: View) {
    if (!RobotChat.isRobotThread(message.threadId())) {
      val actions = owner.chatMessageActions
      // Null actions count as not in selection mode, so the tap opens the video. In selection mode
      // the tap goes to the actions with this holder and post instead.
      if (actions?.isSelectionMode == true) {
        actions.onMessageClicked(holder, post)
      } else {
        owner.openChatVideo(view.context, message)
      }
    }
  }
}
