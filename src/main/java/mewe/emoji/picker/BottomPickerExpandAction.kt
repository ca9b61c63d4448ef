/*
 * A no-argument callback that expands the bottom emoji picker whenever it is invoked.
 */
package mewe.emoji.picker

/**
 * Shows the keyboard.
 */
internal class BottomPickerExpandAction(private val picker: EmojiBottomPicker) : () -> Unit {
    override operator fun invoke() {
        picker.expandPicker()
    }
}
