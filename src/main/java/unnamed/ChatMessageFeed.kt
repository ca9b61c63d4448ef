/*
 * Holds a chat's view posts twice: viewPosts has message posts only, while postsSnapshot has the
 * last list handed out, date headers included. Each change builds posts through viewPostFactory,
 * then insertDateHeaders adds headers and flags same-owner neighbours, and appendMessages also
 * diffs the result against postsSnapshot. Removal and replacement run later, inside Maybes backed
 * by ChatMessageRemover and ChatMessageEmitter.
 */
package unnamed

import io.reactivex.Maybe

import android.support.v7.util.DiffUtil
import com.cyvovel.application.App
import com.cyvovel.component.chat.chatFeed.ChatMessagesDiffCallback
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
class ChatMessageFeed(
	internal val emojiParser: EmojiParser,
) {

    internal var viewPosts: ArrayList<ViewPost> = ArrayList()
    internal var postsSnapshot: ArrayList<ViewPost> = ArrayList()
    /**
     * Built on first use by ChatOptionsFactory, which receives this feed.
     */
    internal val viewPostFactory: FeedItemBuilder by lazy(ChatOptionsFactory(this))

    fun reloadMessages(
        chatMessages: List<ChatMessage>,
        chatThread: ChatThread,
    ): ArrayList<ViewPost> {
        viewPosts = viewPostFactory.buildChatViews(chatMessages, chatThread)
        return insertDateHeaders(viewPosts).also {
            postsSnapshot = ArrayList(it)
        }
    }

    fun prependMessage(
        chatMessage: ChatMessage,
        chatThread: ChatThread,
    ): ArrayList<ViewPost> {
        val newPosts = viewPostFactory.buildChatViews(listOf(chatMessage), chatThread)
        // False on an empty feed unless ownerId() is null; a match sets the same flag
        // insertDateHeaders gives same-owner neighbours.
        val mergingWithSameOwner = viewPosts.firstOrNull()?.chatMessage?.ownerId() == chatMessage.ownerId()

        if (mergingWithSameOwner) {
            newPosts.forEach {
                it.withBoolean(5)
            }
        }

        // No headers are rebuilt here; both lists just gain the new posts at the front.
        viewPosts.addAll(0, newPosts)
        postsSnapshot.addAll(0, newPosts)

        return newPosts
    }

    fun prependMessages(
        chatMessages: List<ChatMessage>,
        chatThread: ChatThread,
    ): ArrayList<ViewPost> {
        // The whole list, old posts included, then gets fresh headers.
        viewPosts.addAll(0, viewPostFactory.buildChatViews(chatMessages, chatThread))
        return insertDateHeaders(viewPosts).also {
            postsSnapshot = ArrayList(it)
        }
    }

    fun appendMessages(
        chatMessages: List<ChatMessage>,
        chatThread: ChatThread,
    ): Pair<ArrayList<ViewPost>, DiffUtil.DiffResult> {
        val viewPostsCopy = ArrayList<ViewPost>()

        // Cloning first means the flags insertDateHeaders sets land on the clones, not on the
        // originals that postsSnapshot still holds as the diff's old list.
        viewPosts.forEach {
            viewPostsCopy.add(it.clone())
        }

        viewPostsCopy.addAll(viewPostFactory.buildChatViews(chatMessages, chatThread))

        viewPosts = viewPostsCopy

        return insertDateHeaders(viewPostsCopy).let {
            val result = DiffUtil.calculateDiff(ChatMessagesDiffCallback(it, postsSnapshot))
            // Replaced only after the diff, so the next append compares against this result.
            postsSnapshot = ArrayList(it)

            it to result
        }
    }

    /**
     * Nothing runs until the Maybe is subscribed; ChatMessageRemover then works on this feed, as
     * ChatMessageEmitter does for replaceMessage.
     */
    fun removeMessage(
        chatMessageId: String,
    ): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> = Maybe.create(
        ChatMessageRemover(this, chatMessageId)
    )

    fun replaceMessage(
        messageIdToReplace: String,
        chatMessage: ChatMessage,
        chatThread: ChatThread,
    ): Maybe<Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> = Maybe.create(
        ChatMessageEmitter(this, messageIdToReplace, chatMessage, chatThread)
    )
    /**
     * Every post needs a non-null chatMessage or the !! throws. A header follows a post that is
     * last or whose successor's formatted date differs: dates A, A, B yield post, post, header A,
     * post, header B. Empty input yields an empty list.
     */
    internal fun insertDateHeaders(viewPosts: ArrayList<ViewPost>): ArrayList<ViewPost> {
        val allPosts = ArrayList<ViewPost>()
        viewPosts.forEachIndexed { index, viewPost ->
            allPosts += viewPost

            val msg = viewPost.chatMessage!!
            val msgDateStr = TimeFormatUtils.formatDateOrToday(msg.createdAt(), App.context.getString(R.string.common_date_today))
            if (index == viewPosts.size - 1) {
                // This is the last message, we display the date header.
                allPosts.add(
                    ViewPost(ViewPost.ViewType.CHAT_TIMESTAMP)
                        .withCharSequence(8, msgDateStr)
                )
            } else {
                val nextMsg = viewPosts[index + 1].chatMessage!!
                val nextMsgDateStr = TimeFormatUtils.formatDateOrToday(nextMsg.createdAt(), App.context.getString(R.string.common_date_today))
                if (nextMsgDateStr != msgDateStr) {
                    // We only add the date header if this is not the last post and the following one has  different date.
                    allPosts.add(
                        ViewPost(ViewPost.ViewType.CHAT_TIMESTAMP)
                            .withCharSequence(8, msgDateStr)
                    )
                }
            }

            if (index + 1 < viewPosts.size) {
                // Sets the flag on the input objects themselves; nothing here clears it.
                if (viewPosts[index + 1].chatMessage!!.ownerId() == msg.ownerId()) {
                    // If next message was send by the same person we set that we should merge chat messages.
                    viewPost.withBoolean(5)
                }
            }
        }

        return allPosts
    }
}
