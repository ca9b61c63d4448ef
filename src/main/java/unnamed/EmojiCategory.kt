/*
 * Pairs a category key string with its drawable.
 */
package unnamed

import android.graphics.drawable.Drawable

data class EmojiCategory(val key: String, val drawable: Drawable)
