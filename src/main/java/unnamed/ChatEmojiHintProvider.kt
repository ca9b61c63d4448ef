package unnamed

class ChatEmojiHintProvider(
    private val chatEmojiDialogRouter: Callback,
    private val hintService: CallStateRepository,
) : ResultHolder<ffa> {
    override fun get(): ffa {
        // When active, the router is told first, then the result of ending the call is returned.
        return when (hintService.isCallActive(EmojiSet.MobileChatEmojis)) {
            true -> {
                chatEmojiDialogRouter.onComplete()
                hintService.endCall(EmojiSet.MobileChatEmojis)
            }

            else -> ffa.a()
        }
    }
}
