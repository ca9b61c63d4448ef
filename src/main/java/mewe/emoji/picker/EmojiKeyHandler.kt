package mewe.emoji.picker

import unnamed.EmojiKey

/**
 * Passes a clicked emoji key on to the view model's click subject.
 */
internal class EmojiKeyHandler(private val viewModel : EmojiPickerViewModel) : (EmojiKey) -> Unit {
    /**
     * Every click is pushed to the subject, including repeated clicks on one key.
     */
    override operator fun invoke(key: EmojiKey) {
        viewModel.emojiClickedSubject.onNext(key)
    }
}
