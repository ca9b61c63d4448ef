/*
 * Tells DiffUtil how two lists of ViewPost rows differ, with a separate rule for each row kind:
 * post rows, chat-message rows and any other row. The constructor takes the new list first and the
 * old list second, and passes them in that order to the lazily built PostDiffCallback, which
 * handles rows that are posts on both sides.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import unnamed.PostDiffCallback
import android.support.v7.util.DiffUtil

class ChatMessagesDiffCallback(newViewChatMessages: List<ViewPost>, oldViewChatMessages: List<ViewPost>) : DiffUtil.Callback() {
    private val newMessages: List<ViewPost> = newViewChatMessages
    private val oldMessages: List<ViewPost> = oldViewChatMessages

    private val postDiffCallback: PostDiffCallback by lazy {
        PostDiffCallback(newMessages, oldMessages)
    }

    override fun getNewListSize() = newMessages.size

    // Items are the same
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            if (newMessages[newItemPosition].post != null && oldMessages[oldItemPosition].post != null) {
                postDiffCallback.areItemsTheSame(oldItemPosition, newItemPosition)
            } else if (newMessages[newItemPosition].chatMessage != null && oldMessages[oldItemPosition].chatMessage != null) {
                // Chat rows match by id and by deleted flag, so a message that turns deleted
                // counts as a different item rather than a changed one.
                newMessages[newItemPosition].chatMessage!!.id() == oldMessages[oldItemPosition].chatMessage!!.id() &&
                        newMessages[newItemPosition].chatMessage!!.deleted() == oldMessages[oldItemPosition].chatMessage!!.deleted()
            } else {
                // Rows of mixed kinds, such as a post against a chat row, and all other rows
                // compare by getCharSequence(8) alone.
                newMessages[newItemPosition].getCharSequence(8) == oldMessages[oldItemPosition].getCharSequence(8)
            }

    // Contents are the same; two posts are always treated as changed
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            if (newMessages[newItemPosition].post != null && oldMessages[oldItemPosition].post != null) {
                false
            } else if (newMessages[newItemPosition].chatMessage != null && oldMessages[oldItemPosition].chatMessage != null) {
                // Chat rows are unchanged only if the plain text, getBoolean(5) and the local flag
                // all match.
                newMessages[newItemPosition].chatMessage!!.textPlain() == oldMessages[oldItemPosition].chatMessage!!.textPlain() &&
                        newMessages[newItemPosition].getBoolean(5) == oldMessages[oldItemPosition].getBoolean(5) &&
                        newMessages[newItemPosition].chatMessage!!.local() == oldMessages[oldItemPosition].chatMessage!!.local()
            } else {
                newMessages[newItemPosition].getCharSequence(8) == oldMessages[oldItemPosition].getCharSequence(8)
            }

    override fun getOldListSize() = oldMessages.size
}
