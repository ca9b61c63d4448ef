/*
 * Value holder for an emoji pack whose equality uses name, url and version, so two packs differing
 * only in version are distinct.
 */
package unnamed

class EmojiPack(val name: String, val url: String, private val version: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmojiPack) return false

        if (name != other.name) return false
        if (url != other.url) return false
        return version == other.version
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses the 31-multiplier scheme over the same three fields as equals, keeping the two
        // consistent.
        result = 31 * result + url.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmojiPack(name=$name, url=$url, version=$version)"
    }
}
