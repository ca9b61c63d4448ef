package unnamed

import io.reactivex.Completable

class ChatEmojiHintProvider(
    private val chatEmojiDialogRouter: Callback,
    private val hintService: CallStateRepository,
) : ResultHolder<Completable> {
    fun get(): Completable {
        // When active, the router is told first, then the result of ending the call is returned.
        return when (hintService.isCallActive(EmojiSet.MobileChatEmojis)) {
            true -> {
                chatEmojiDialogRouter.onComplete()
                hintService.endCall(EmojiSet.MobileChatEmojis)
            }

            else -> Completable.complete()
        }
    }
}
