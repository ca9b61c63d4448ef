package unnamed

import android.widget.CompoundButton

import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder

class ChatMessageCheckListener(
    private val owner: PostViewBinder,
    private val holder: ChatMessageBaseViewHolder,
    private val message: ChatMessage
) :
    CompoundButton.OnCheckedChangeListener {

    /**
     * Highlight follows the checked state, but selection is toggled and is skipped when
     * chatMessageActions is null.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        holder.setRootHighlighted(isChecked)
        owner.chatMessageActions?.toggleSelection(message)
    }
}
