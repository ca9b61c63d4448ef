/*
 * Scans a range of text greedily for emojis in the store's unicode index. At each position it
 * tries the longest possible substring first, shrinks it down to one character, and on a hit jumps
 * past it. findNext, or its alias find, advances the scan. current, start and end report the last
 * hit.
 */
package unnamed

/**
 * Finds, left to right, the store's emojis written as unicode text in text[start, end); at each
 * position the longest known emoji wins.
 */
class EmojiMatcher(dataStore: EmojiCache2, private val text: CharSequence, start: Int, private val end: Int) {
    private val index = dataStore.emojisByUnicode()
    /**
     * With an empty index maxLength is 0, so findNext tests no substring, walks to end and returns
     * false.
     */
    private val maxLength = index.keys.maxOfOrNull { it.length } ?: 0
    private var position = start
    private var matchStart = -1
    private var matchEnd = -1
    private var match: EmojiKey? = null

    fun findNext(): Boolean {
        while (position < end) {
            var length = minOf(maxLength, end - position)
            while (length > 0) {
                val key = index[text.subSequence(position, position + length).toString()]
                if (key != null) {
                    match = key
                    matchStart = position
                    matchEnd = position + length
                    position = matchEnd
                    return true
                }
                length--
            }
            position++
        }
        match = null
        return false
    }

    fun find(): Boolean = findNext()

    fun current(): EmojiKey = match ?: throw IllegalStateException("No emoji matched")

    fun getEmoji(): EmojiKey = current()

    fun start(): Int = matchStart

    fun end(): Int = matchEnd
}
