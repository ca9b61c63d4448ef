/*
 * Builds the chat feed presenter for one chat thread. The thread and view settings come from the
 * constructor, and the services arrive as createPresenter arguments. A MessagesApi built from the
 * Retrofit instance goes to the chosen feed, and ChatFeedPresenter wraps that feed together with
 * the view, an emoji hint provider and the schedulers.
 */
package unnamed

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import com.cyvovel.component.chat.chatFeed.ChatFeedPresenter
import com.cyvovel.component.chat.chatFeed.ChatFeedStore
import retrofit2.Retrofit

class ChatThreadPresenterFactory(
    private val view: ChatFeedStore.ChatFeedView,
    private val chatThreadId: String,
    private val groupId: String,
    private val isDirectChat: Boolean,
    private val isReadOnly: Boolean
) {

    /**
     * Each call builds a new MessagesApi, feed and presenter; feedScheduler is the one object
     * reused across calls.
     */
    fun createPresenter(
        emojiParser: EmojiParser,
        hintService: HintRepository,
        dispatcher: ActivityResultHub,
        schedulersProvider: SchedulerProvider,
        chatThreadRepository: ChatThreadRepository,
        groupRepository: GroupRepository,
        retrofit: Retrofit,
        chatMessageDataSource: ChatMessageStore
    ): ChatFeedStore.ChatFeedController {

        // Direct chats get SecretChatFeed, which takes no isReadOnly flag. All other chats get
        // ChatMessageFeed2, which receives that flag.
        val chatPresenter = retrofit.create(MessagesApi::class.java).let { api ->
            if (isDirectChat) {
                SecretChatFeed(
                    emojiParser,
                    api,
                    chatMessageDataSource,
                    chatThreadId,
                    groupId,
                    chatThreadRepository,
                    groupRepository
                )
            } else {
                ChatMessageFeed2(
                    emojiParser,
                    api,
                    chatMessageDataSource,
                    chatThreadId,
                    groupId,
                    chatThreadRepository,
                    groupRepository,
                    isReadOnly
                )
            }
        }
        // Besides schedulersProvider, the presenter receives feedScheduler, which every presenter
        // created by this class shares.
        return ChatFeedPresenter(
            chatPresenter,
            view,
            createHintSource(hintService, dispatcher),
            schedulersProvider,
            feedScheduler
        )
    }

    /**
     * Combines a ClearStateAction over the dispatcher with the hint repository into the
     * emoji hint provider.
     */
    private fun createHintSource(
        hintService: HintRepository,
        dispatcher: ActivityResultHub
    ): ChatEmojiHintProvider = ChatEmojiHintProvider(ClearStateAction(dispatcher), hintService)

    private companion object {
        // Backed by one single-thread executor in the companion object, so tasks that any of these
        // presenters put on this scheduler run one at a time, in submission order.
        private val feedScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    }
}
