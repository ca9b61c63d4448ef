/*
 * A shared, stateless bundle callback that ignores its bundle and does nothing.
 */
package mewe.emoji.ui.bundle

import unnamed.EmojiBundle

internal object NoOpBundleAction : (EmojiBundle) -> Unit {
    override fun invoke(bundle: EmojiBundle) {
        // NO-OP
    }
}
