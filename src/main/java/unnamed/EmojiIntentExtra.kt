/*
 * Intent callback that puts the given emoji key into the "emoji" extra.
 */
package unnamed

import android.content.Intent

internal class EmojiIntentExtra(private val emoji: EmojiKey) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putEmoji()
    }

    private fun Intent.putEmoji() {
        putExtra("emoji", emoji)
    }
}
