package unnamed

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

    fun createPresenter(
        emojiParser: EmojiParser,
        hintService: CallStateRepository,
        dispatcher: EventDispatcher,
        schedulersProvider: SchedulerProvider2,
        chatThreadRepository: ChatThreadRepository,
        groupRepository: GroupRepository,
        retrofit: Retrofit,
        chatMessageDataSource: ChatThreadStore
    ): ChatFeedStore.ChatFeedController {

        // Direct chats get SecretChatFeed, which takes no isReadOnly flag. All other chats get
        // ChatPresenter2, which receives that flag.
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
                ChatPresenter2(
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
        return ChatFeedPresenter(
            chatPresenter,
            view,
            createHintSource(hintService, dispatcher),
            schedulersProvider,
            SchedulerProvider.from(Executors.newSingleThreadExecutor())
        )
    }

    /**
     * Combines a ClearStateAction over the dispatcher with the call state repository into the
     * emoji hint provider.
     */
    private fun createHintSource(
        tk: CallStateRepository,
        ou: EventDispatcher
    ): ChatEmojiHintProvider = ChatEmojiHintProvider(ClearStateAction(ou), tk)
}
