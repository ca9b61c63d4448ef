/*
 * Shows an emoji from its atlas position in an image view; a null emoji leaves the current image
 * untouched.
 */
package unnamed

import android.widget.ImageView
import mewe.emoji.ui.widget.EmojiDrawable

class EmojiImageBinder(private val emojiDataStore: EmojiCache2) {
    fun bind(image: ImageView, emoji: EmojiKey?) {
        if (emoji != null) {
            image.setImageDrawable(EmojiDrawable(emojiDataStore, emoji.atlasName, emoji.atlasPosition[0], emoji.atlasPosition[1]))
        }
    }

}
