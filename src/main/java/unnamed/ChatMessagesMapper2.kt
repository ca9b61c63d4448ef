/*
 * Turns a fetched ChatMessages batch into view posts and a DiffUtil result, first storing the
 * mapped messages and updating presenter state from them.
 */
package unnamed

import android.support.v7.util.DiffUtil

import io.reactivex.functions.Function

import com.cyvovel.model.entity.ChatMessages
import com.cyvovel.model.viewModel.ViewPost

internal class ChatMessagesMapper2<T, R>(private val presenter: ChatMessageFeed2) :
    Function<ChatMessages, Pair<ArrayList<ViewPost>, DiffUtil.DiffResult>> {

    override fun apply(it: ChatMessages): Pair<ArrayList<ViewPost>, DiffUtil.DiffResult> {
        it.process()

        presenter.updateAuthors(it.messages)

        val messages = it.messages.map { MessageMapper.toChatMessage(it) }
        presenter.chatMessageDataSource.saveMessages(messages)
        presenter.markLastReadMessage(messages)
        presenter.updateBeforeId(messages)

        // chatThread must be set before this runs, because a null thread throws here.
        return presenter.chatViewPosts.appendMessages(messages, presenter.chatThread!!)
    }

}
