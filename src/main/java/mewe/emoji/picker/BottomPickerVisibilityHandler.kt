package mewe.emoji.picker

/**
 * Hides the keyboard when the callback reports false.
 */
internal class BottomPickerVisibilityHandler(private val picker: EmojiBottomPicker) : (Boolean) -> Unit {
    override operator fun invoke(visible: Boolean) {
        // A true value does nothing; the keyboard is never shown from here.
        if(!visible) {
            picker.resetState()
        }
    }
}
