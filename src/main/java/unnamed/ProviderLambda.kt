/*
 * Supplies a new ChatMessageFeed on each call, built with the presenter's emojiParser.
 */
package unnamed

internal class ProviderLambda(private val abstractChatFeedPresenter: AbstractChatFeedPresenter) : Function0<ChatMessageFeed> {
    override fun invoke(): ChatMessageFeed {
        return ChatMessageFeed(abstractChatFeedPresenter.emojiParser)
    }

}
