/*
 * A second no-argument callback that also expands the bottom picker when invoked.
 */
package mewe.emoji.picker

/**
 * Shows the keyboard.
 */
internal class BottomPickerSecondaryAction(private val picker: EmojiBottomPicker) : ()->Unit {
    override fun invoke() {
        picker.expandPicker()
    }
}
