package unnamed

import com.cyvovel.model.entity.Mention
import java.util.regex.Pattern

/**
 * Finds hashtags, typed mention drafts ("@ann") and stored mention tokens ("@{{u_7}ann}",
 * "@{{m_everyone}everyone}") in text, with their [start, end) ranges.
 */
class HashTagRanges {

    /** A match: value is the matched text, start inclusive and end exclusive. */
    class ExtractedEntity(val start: Int, val end: Int, val value: String)

    fun extractHashTags(text: CharSequence): List<ExtractedEntity> = find(HASH_TAG, text)

    fun extractHashtagsWithIndices(text: String): List<ExtractedEntity> = find(HASH_TAG, text)

    /** The hashtag that the cursor touches (at its end or inside it), or null. */
    fun extractHashTagAt(text: String, cursor: Int): ExtractedEntity? = at(HASH_TAG, text, cursor)

    fun getExtractedEntity(text: String, position: Int): ExtractedEntity? = extractHashTagAt(text, position)

    /** The mention being typed where the cursor is ("@", "＠" or "@name"), or null; value is the name typed after the @. */
    fun extractMentionAt(text: String, cursor: Int): ExtractedEntity? =
        at(MENTION_DRAFT, text, cursor)?.let { ExtractedEntity(it.start, it.end, it.value.substring(1)) }

    fun findMentionAt(text: String, cursor: Int): ExtractedEntity? = extractMentionAt(text, cursor)

    companion object {
        private val HASH_TAG = Pattern.compile("[#＃][\\p{L}\\p{N}_]+")
        private val MENTION_DRAFT = Pattern.compile("[@＠][\\p{L}\\p{N}_.\\-]*")
        private val MENTION_TOKEN = Pattern.compile("@\\{\\{([um])_([^}]+)\\}([^}]*)\\}")

        private fun find(pattern: Pattern, text: CharSequence): List<ExtractedEntity> {
            val matcher = pattern.matcher(text)
            val result = ArrayList<ExtractedEntity>()
            while (matcher.find()) {
                result.add(ExtractedEntity(matcher.start(), matcher.end(), matcher.group()))
            }
            return result
        }

        private fun at(pattern: Pattern, text: String, cursor: Int): ExtractedEntity? =
            find(pattern, text).firstOrNull { cursor > it.start && cursor <= it.end }

        /** Stored mention tokens as Mentions; "everyone" tokens only when withEveryone is set. */
        @JvmStatic
        fun findMentions(text: CharSequence, withEveryone: Boolean): MutableList<Mention> {
            val matcher = MENTION_TOKEN.matcher(text)
            val result = ArrayList<Mention>()
            while (matcher.find()) {
                if (matcher.group(1) == "m" && !withEveryone) continue
                result.add(Mention(matcher.group(2), matcher.group(3), matcher.start(), matcher.end()))
            }
            return result
        }

        @JvmStatic
        fun extractMentions(text: CharSequence, groupChat: Boolean): MutableList<Mention> = findMentions(text, groupChat)
    }
}
