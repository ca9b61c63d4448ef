/*
 * Rebuilds the chat feed after one message changes, for use as the source of a Maybe. It edits the
 * presenter's viewPosts list directly, then diffs the date-headed result against
 * presenter.postsSnapshot and stores that result as the new snapshot, so the snapshot must hold
 * what was last emitted.
 */
package unnamed

import android.support.v7.util.DiffUtil
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

import com.cyvovel.component.chat.chatFeed.ChatMessagesDiffCallback
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread

internal class ChatMessageEmitter(
    private val presenter: ChatMessageFeed,
    private val messageId: String,
    private val message: ChatMessage,
    private val thread: ChatThread
) : MaybeOnSubscribe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> {

    // Replaces the post of the given message in place and emits the new list with its diff
    override fun subscribe(emiter: MaybeEmitter<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>>) {
        val viewPosts = presenter.viewPosts
        val original = viewPosts.firstOrNull { it.chatMessage?.id() == messageId }
        // The index is -1 when no post belongs to the message, which leads to the empty branch
        // below.
        val index = viewPosts.indexOf(original)
        if (index >= 0) {
            // Every post of the message is removed, and the rebuilt posts, which may be several,
            // go in at the first one's place.
            viewPosts.removeAll { it.chatMessage?.id() == messageId }
            viewPosts.addAll(
                index,
                presenter.viewPostFactory.buildChatViews(listOf(message), thread)
            )
            val postsWithDateSeparators = presenter.insertDateHeaders(viewPosts)
            val feedUpdateResult =
                DiffUtil.calculateDiff(ChatMessagesDiffCallback(postsWithDateSeparators, presenter.postsSnapshot))
            // The copy keeps the snapshot apart from later edits to the emitted list.
            presenter.postsSnapshot = ArrayList(postsWithDateSeparators)
            emiter.onSuccess(postsWithDateSeparators to feedUpdateResult)
        } else {
            // With no matching post, the Maybe completes empty and neither list nor snapshot
            // changes.
            emiter.onComplete()
        }
    }
}
