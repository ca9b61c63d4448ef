package unnamed

/**
 * A Glide model for an app image link: absolute URLs stay as they are, "/..." links go to the API
 * host and bare names to the CDN. Equal links are equal models, so Glide caches them once.
 */
class ImageUrlResolver(private val url: String) {

    fun resolveUrl(): String = AssetUtils.resolveUrl(url)

    override fun equals(other: Any?): Boolean = other is ImageUrlResolver && other.url == url

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = url
}
