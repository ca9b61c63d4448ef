/*
 * A no-argument callback that resets the bottom picker's state whenever it is invoked.
 */
package mewe.emoji.picker

/**
 * Hides the keyboard.
 */
internal class BottomPickerRefreshAction(private val picker: EmojiBottomPicker) : ()->Unit {
    override fun invoke() {
        picker.resetState()
    }
}
