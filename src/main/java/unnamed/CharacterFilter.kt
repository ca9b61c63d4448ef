/*
 * Abstract InputFilter that keeps only the inserted characters a subclass accepts through
 * isAllowedChar, checking the range from start to end one character at a time. For example, if
 * digits are rejected, "ab1" becomes "ab".
 */
package unnamed

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

abstract class CharacterFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val builder = StringBuilder(end - start)
        // Stays true only if every character was accepted, and then null tells the framework to
        // keep the input as typed.
        var isEditing = true
        for (i in start until end) {
            val type = Character.getType(source[i])
            // Surrogates and other symbols (such as emoji) reject the whole input
            if (type == Character.SURROGATE.toInt() || type == Character
                    .OTHER_SYMBOL.toInt()
            ) {
                return ""
            } else if (isAllowedChar(source[i])) {
                builder.append(source[i])
            } else {
                // A dropped character means the filtered copy must replace the input.
                isEditing = false
            }
        }
        if (isEditing) {
            return null
        }
        // For spanned input, the spans from the source are copied onto a spannable form of the
        // filtered text.
        if (source is Spanned) {
            val span = SpannableString(builder)
            TextUtils.copySpansFrom(source, start, builder.length, null, span, 0)
            return span
        }
        return builder
    }

    abstract fun isAllowedChar(c: Char): Boolean

}
