/*
 * Builds the sticker image URL once, at construction, from its four parts. For example, host h,
 * package p, id 1 and version 2 give h/emoji/p/1.2.png.
 */
package unnamed

class Sticker(private val host: String, private val packageName: String, private val id: String, private val version: String) {
    val url: String = "$host/emoji/$packageName/$id.$version.png"

    override fun toString(): String {
        return "Sticker(host='$host', packageName='$packageName', id='$id', version='$version', url='$url')"
    }
}
