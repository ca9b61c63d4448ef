/*
 * Loads a chat thread and its recent messages from local storage as a Maybe, and completes empty
 * when there is no local copy. When the thread is found, it writes the thread, its group form and
 * the loaded flag into the owning presenter before emitting, so subscribers see the presenter
 * already updated.
 */
package unnamed

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import com.cyvovel.sqlite.model.ChatThread

internal class CachedThreadSource(
    private val owner: AbstractChatFeedPresenter
) : MaybeOnSubscribe<ChatFeedStore.LoadResult> {
    override fun subscribe(emiter: MaybeEmitter<ChatFeedStore.LoadResult>) {
        val chatThread: ChatThread? = owner.chatThreadRepository.getLocalThread(owner.chatThreadId)
        // A missing local thread ends the Maybe with onComplete, not an error, so no value is
        // emitted.
        if (chatThread != null) {
            owner.isThreadLoaded = true
            owner.chatThread = chatThread
            owner.group = chatThread.toGroup()
            // Rebuilds the presenter's view posts from the thread's messages, requested with a
            // count of 30.
            val chatPosts = owner.chatViewPosts.reloadMessages(
                owner.chatMessageDataSource.loadThreadMessages(chatThread.id(), 30),
                chatThread)
            emiter.onSuccess(
                ChatFeedStore.LoadResult(chatThread, chatPosts)
            )
        } else emiter.onComplete()
    }
}
