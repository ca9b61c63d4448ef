package unnamed

/**
 * Builds the chat feed's view builder: chat mode with reversed poll overflow, over the feed's
 * emoji parser.
 */
class ChatOptionsFactory(private val owner: ChatMessageFeed) : () -> FeedItemBuilder {
    /**
     * Each call builds a fresh builder.
     */
    override fun invoke(): FeedItemBuilder {
        val o = FeedItemBuilder(owner.emojiParser)
        o.setMode(FeedItemBuilder.ViewMode.CHAT)
        o.setReversePollOverflow(true)
        return o
    }
}
