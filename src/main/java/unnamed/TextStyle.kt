/*
 * Converts between three text styles and Android spans, so styled ranges can be read from text and
 * written back to it.
 */
package unnamed

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

enum class TextStyle {
    BOLD,
    ITALIC,
    STRIKE_THROUGH;

    companion object {
        fun fromSpan(style: CharacterStyle): TextStyle? {
            return when (style) {
                is StrikethroughSpan -> STRIKE_THROUGH
                is StyleSpan -> {
                    when {
                        // Only an exact BOLD or ITALIC matches; a BOLD_ITALIC StyleSpan gives
                        // null, like any other span.
                        style.style == Typeface.BOLD -> BOLD
                        style.style == Typeface.ITALIC -> ITALIC
                        else -> null
                    }
                }
                else -> null
            }
        }

        fun toSpan(type: TextStyle): CharacterStyle {
            // Each call makes a new span, and the when must cover every constant, so a new style
            // needs a branch here.
            return when (type) {
                BOLD -> StyleSpan(Typeface.BOLD)
                ITALIC -> StyleSpan(Typeface.ITALIC)
                STRIKE_THROUGH -> StrikethroughSpan()
            }
        }
    }
}
