/*
 * Collects extra names for each emoji short name and later hands each list to the EmojiKey with
 * that short name.
 */
package unnamed

class EmojiDuplicateRegistry {

    private val duplicates: MutableMap<String, MutableList<String>> = LinkedHashMap()

    fun addDuplicate(emojiShortName: String, duplicate: String) {
        // A short name with no entry gets a new list, and adding the same duplicate twice stores
        // it twice.
        val red = duplicates[emojiShortName]
                ?: mutableListOf()
        red.add(duplicate)
        duplicates[emojiShortName] = red
    }

    fun applyDuplicates(emojiKey: EmojiKey) {
        duplicates[emojiKey.shortName]?.let {
            emojiKey.addDuplicates(it)
        }
    }
}
