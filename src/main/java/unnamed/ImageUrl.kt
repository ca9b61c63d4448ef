/*
 * Wraps an image URL, storing null as empty, and compares instances by that string. withSize works
 * on the URL passed to it, not the stored one.
 */
package unnamed

import com.cyvovel.application.HostConfig

open class ImageUrl(url: String?) {

    var url: String = url.orEmpty()
        private set

    fun withSize(url: String, sizeReplacer: String, scrollable: Boolean): String {
        var imageUrl = url

        // A URL without the HTTPS scheme gets the image host in front through prependIndent, which
        // prefixes every line.
        if (!imageUrl.startsWith(HostConfig.getHttpsScheme())) {
            imageUrl = imageUrl.prependIndent(HostConfig.getImageUrl())
        }

        // With "200x200" and scrollable true, "a/{imageSize}?static={static}" becomes
        // "a/200x200?static=true".
        return imageUrl.replace("{imageSize}", sizeReplacer)
            .replace(
                "static={static}",
                if (scrollable)
                    "static=true"
                else
                    "static=false"
            )
    }

    override fun equals(other: Any?): Boolean {
        return (other is ImageUrl) && (url == other.url)
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
