/*
 * Turns text into spannable text with emoji image spans, and turns emoji characters back into
 * :shortcode: form, using an EmojiCache2 for lookups. Emoji characters are found by EmojiMatcher,
 * and shortcodes by a regex of word characters, plus and minus between colons. Both kinds get an
 * EmojiImageSpan that draws from the emoji's atlas name and position. emojifyWithSize runs the
 * character pass first and the shortcode pass second.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import mewe.emoji.ui.widget.EmojiDrawable
import mewe.emoji.ui.widget.EmojiImageSpan
import java.util.regex.Pattern

class EmojiParser(val dataStore: EmojiCache2) {

    companion object {

        private val emojiPattern = Pattern.compile(":([-+\\w]+):")

        fun getPattern(): Pattern {
            return emojiPattern
        }
    }

    private fun spanEmojis(string: CharSequence, size: Int): Spannable {
        val emojiMatcher = EmojiMatcher(dataStore, string, 0, string.length)
        // Text that already is a Spannable gets its spans added in place; other text is copied
        // into a new Spannable.
        val result = string as? Spannable ?: Spannable.Factory.getInstance().newSpannable(string)
        while (emojiMatcher.findNext()) {
            val emoji = emojiMatcher.current()
            result.setSpan(EmojiImageSpan(EmojiDrawable(dataStore, emoji.atlasName, emoji.atlasPosition[0], emoji.atlasPosition[1]), size), emojiMatcher.start(), emojiMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    fun isSingleEmoji(string: String): Boolean {
        if (TextUtils.isEmpty(string)) {
            return false
        }

        val emojiMatcher = EmojiMatcher(dataStore, string, 0, string.length)
        // Succeeds only when one emoji character covers the whole string; a match that starts at 0
        // but ends early falls through to the shortcode check.
        if (emojiMatcher.findNext() && emojiMatcher.start() == 0 && emojiMatcher.end() == string.length) {
            return findEmoji(string) != null
        }

        val matcher = emojiPattern.matcher(string)
        // Fallback for a shortcode such as :smile: spanning the whole string; it must exist in the
        // cache, and findEmoji must resolve the full string too.
        return matcher.find() && matcher.start() == 0 && matcher.end() == string.length && dataStore.emojis[matcher.group(1)] != null && findEmoji(string) != null
    }

    fun emojify(string: CharSequence?): Spannable? {
        return emojifyWithSize(string, 48)

    }

    fun findEmojiByUnicode(string: String): EmojiKey? {
        val matcher = EmojiMatcher(dataStore, string, 0, string.length)
        if (matcher.findNext()) {
            return matcher.current()
        }
        return null
    }

    fun emojifyWithSize(string: CharSequence?, size: Int): Spannable? {
        var result = string
        if (result == null) {
            return null
        }
        result = spanEmojis(result, size)
        return spanShortcodes(result, size)
    }

    private fun spanShortcodes(string: CharSequence, size: Int): Spannable {
        val result = string as? Spannable ?: Spannable.Factory.getInstance().newSpannable(string)
        val matcher = emojiPattern.matcher(string)
        while (matcher.find()) {
            val emoji = dataStore.emojis[matcher.group(1)]
            if (emoji != null) {
                result.setSpan(EmojiImageSpan(EmojiDrawable(dataStore, emoji.atlasName, emoji.atlasPosition[0], emoji.atlasPosition[1]), size), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return result
    }

    fun findEmoji(string: String): EmojiKey? {
        val emojiKey = dataStore.findEmoji(string)
        // The cache lookup of the whole string comes first; if it fails, the first emoji character
        // found anywhere in the string is returned.
        return emojiKey ?: findEmojiByUnicode(string)
    }

    fun removeEmojiSpans(spannableStringBuilder: SpannableStringBuilder) {
        for (imageSpan in spannableStringBuilder.getSpans(0, spannableStringBuilder.length, EmojiImageSpan::class.java)) {
            spannableStringBuilder.removeSpan(imageSpan)
        }
    }

    fun getPackTitle(category: String): String {
        // A missing category gives an empty string; the value returned is the bundle's version
        // field.
        val title = dataStore.categories[category] as StickerBundle?
        return title?.version ?: ""
    }

    fun toShortcodes(input: CharSequence?): CharSequence? {
        var result = input
        if (result == null) {
            return null
        }

        val matcher = EmojiMatcher(dataStore, result, 0, result.length)
        val stringBuilder = SpannableStringBuilder()
        var start = 0
        // Text between matches is copied unchanged and each emoji becomes :shortName:, e.g. "a",
        // an emoji, then "b" gives "a:name:b".
        while (matcher.findNext()) {
            val emoji = matcher.current()
            if (start < matcher.start()) {
                stringBuilder.append(result.subSequence(start, matcher.start()))
            }
            stringBuilder.append(String.format(":%s:", emoji.shortName))
            start = matcher.end()
        }

        if (start < result.length) {
            stringBuilder.append(result.subSequence(start, result.length))
        }
        return stringBuilder
    }
}
