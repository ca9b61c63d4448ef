/*
 * Describes an emoji bundle by three names plus its keys and categories, with equality, hashing
 * and text form built from the names alone.
 */
package unnamed

class EmojiBundle(
        val name: String,
        val storeItemName: String,
        val displayableName: String,
        val emojiKeys: List<EmojiKey> = emptyList(),
        val categories: List<EmojiCategory> = emptyList()
) {

    /**
     * Uses one name for all three names, with empty keys and categories.
     */
    constructor(name: String) : this(name, name, name)

    /**
     * Keys and categories are ignored, so two bundles all named "a" with different keys are equal.
     */
    override fun equals(other: Any?): Boolean {
        var result = false

        if (other is EmojiBundle) {
            if (name == other.name &&
                    storeItemName == other.storeItemName &&
                    displayableName == other.displayableName) {
                result = true
            }
        }

        return result
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + storeItemName.hashCode()
        result = 31 * result + displayableName.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmojiBundle(name='$name', storeItemName='$storeItemName', displayableName='$displayableName')"
    }
}
