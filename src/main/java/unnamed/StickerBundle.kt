/*
 * Sticker bundle name and version; without equals, instances compare by identity.
 */
package unnamed

class StickerBundle(private val name: String,
                    val version: String) {

    override fun toString(): String {
        return "StickerBundle(name='$name', version='$version')"
    }
}
