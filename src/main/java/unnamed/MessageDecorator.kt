package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.PostListAdapter

/**
 * Shows the date of one chat message at a time, toggled by tapping the message. The row binder
 * reads getDateShownMessage() to keep the date on the message when it is bound again.
 */
class MessageDecorator(private val adapter: PostListAdapter,
                       private val recyclerView: RecyclerView,
                       private val showParticipantNames: Boolean) {

    private var dateShownMessage: ChatMessage? = null

    fun getDateShownMessage(): ChatMessage? = dateShownMessage

    fun showDate(dateContainer: View, message: ChatMessage) {
        toggle(dateContainer, null, message)
    }

    /** As showDate; the sender's name gives way to the date while the date is shown. */
    fun showDateWithName(dateContainer: View, participantName: TextView?, message: ChatMessage) {
        toggle(dateContainer, participantName, message)
    }

    /**
     * A tap on the message whose date is shown hides it; a tap on another message shows its date
     * and rebinds the rows so the date shown before goes away.
     */
    private fun toggle(dateContainer: View, participantName: TextView?, message: ChatMessage) {
        val previous = dateShownMessage
        val show = previous?.id() != message.id()
        dateShownMessage = if (show) message else null
        dateContainer.visibility = if (show) View.VISIBLE else View.GONE
        if (participantName != null && showParticipantNames) {
            participantName.visibility = if (show) View.GONE else View.VISIBLE
        }
        if (show && previous != null && !recyclerView.isComputingLayout) {
            adapter.notifyDataSetChanged()
        }
    }
}
