package unnamed

import io.reactivex.Completable

class ChatEmojiHintProvider(
    private val chatEmojiDialogRouter: Callback,
    private val hintService: HintRepository,
) : ResultHolder<Completable> {
    fun get(): Completable {
        // When the hint is present, the router is told first, then the result of checking the hint is returned.
        return when (hintService.hasHint(EmojiSet.MobileChatEmojis)) {
            true -> {
                chatEmojiDialogRouter.onComplete()
                hintService.checkHint(EmojiSet.MobileChatEmojis)
            }

            else -> Completable.complete()
        }
    }
}
