/*
 * A callback that removes focus from the switcher's edit text.
 */
package mewe.emoji.ui.bundle

internal class ClearFocusAction(private val switcher: EmojiBundleSwitcher) : () -> Unit {
    override fun invoke() {
        switcher.binding.editText.clearFocus()
    }
}
