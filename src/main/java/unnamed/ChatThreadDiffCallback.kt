/*
 * Compares an old and a new snapshot of checkable chat-thread items so that DiffUtil can work out
 * which rows were inserted, removed, moved or changed. An item's identity comes from its chat type
 * and id. Content equality compares only a fixed set of fields of the wrapped chatThread, so a
 * change anywhere else, including in the Checkable wrapper itself, is not reported as a changed
 * row.
 */
package unnamed

import android.support.v7.util.DiffUtil
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread

/**
 * The new list is the first constructor argument and the old list is the second, so callers must
 * keep that order or inserts and removals come out reversed.
 */
class ChatThreadDiffCallback(
        private val newList: List<Checkable<ViewChatThread>>,
        private val oldList: List<Checkable<ViewChatThread>>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    /**
     * Both the chat type and the id must match, so two threads of different types that share an id
     * count as separate items. DiffUtil asks areContentsTheSame only for pairs that pass this
     * check.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].data.chatThread.chatType() == oldList[oldItemPosition].data.chatThread.chatType() &&
                newList[newItemPosition].data.chatThread.id() == oldList[oldItemPosition].data.chatThread.id()
    }

    /**
     * Returns true only when all thirteen listed fields are equal under ==. For example, if one
     * thread's unread value differs between the lists, the item stays the same but this returns
     * false, and the row is dispatched as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].data.chatThread.participantIds() == oldList[oldItemPosition].data.chatThread.participantIds() &&
                newList[newItemPosition].data.chatThread.isCurrentUserLastMessage == oldList[oldItemPosition].data.chatThread.isCurrentUserLastMessage &&
                newList[newItemPosition].data.chatThread.isLastMessageDeleted == oldList[oldItemPosition].data.chatThread.isLastMessageDeleted &&
                newList[newItemPosition].data.chatThread.isLastMessagePM == oldList[oldItemPosition].data.chatThread.isLastMessagePM &&
                newList[newItemPosition].data.chatThread.groupAvatar() == oldList[oldItemPosition].data.chatThread.groupAvatar() &&
                newList[newItemPosition].data.chatThread.groupColor() == oldList[oldItemPosition].data.chatThread.groupColor() &&
                newList[newItemPosition].data.chatThread.groupId() == oldList[oldItemPosition].data.chatThread.groupId() &&
                newList[newItemPosition].data.chatThread.lastMessageAt() == oldList[oldItemPosition].data.chatThread.lastMessageAt() &&
                newList[newItemPosition].data.chatThread.lastMessageAuthorName() == oldList[oldItemPosition].data.chatThread.lastMessageAuthorName() &&
                newList[newItemPosition].data.chatThread.lastMessageText() == oldList[oldItemPosition].data.chatThread.lastMessageText() &&
                newList[newItemPosition].data.chatThread.lastMessageType() == oldList[oldItemPosition].data.chatThread.lastMessageType() &&
                newList[newItemPosition].data.chatThread.unread() == oldList[oldItemPosition].data.chatThread.unread() &&
                newList[newItemPosition].data.chatThread.name() == oldList[oldItemPosition].data.chatThread.name()
    }

}
