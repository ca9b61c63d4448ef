/*
 * Forwards an emoji key picked in the fast picker to the navigator's onKeyPicked.
 */
package mewe.emoji.picker

import unnamed.EmojiKey

internal class FastPickerKeyHandler(private val viewModel: EmojiFastPickerViewModel) : (EmojiKey) -> Unit {
    override fun invoke(key: EmojiKey) {
        viewModel.navigator.onKeyPicked(key)
    }
}
