/*
 * A callback that forwards to the switcher's openStoreRequested action.
 */
package mewe.emoji.ui.bundle

internal class OpenStoreAction(private val switcher: EmojiBundleSwitcher) : () -> Unit {
    override fun invoke() {
        switcher.openStoreRequested.invoke()
    }
}
