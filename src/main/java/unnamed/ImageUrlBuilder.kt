/*
 * Wraps an image url with circle and blur flags and derives small, medium and large urls through
 * withSize. Equality and the cached hash both cover the url and the two flags.
 */
package unnamed

import java.util.Arrays

class ImageUrlBuilder : ImageUrl {
    private var circled = false
    private var blurred = false
    /**
     * Zero means not yet computed; each setter resets it so the hash follows the flags.
     */
    private var cachedHash = 0

    constructor(url: String) : super(url)

    fun withCircle(): ImageUrlBuilder {
        circled = true
        cachedHash = 0
        return this
    }

    fun withBlur(): ImageUrlBuilder {
        blurred = true
        cachedHash = 0
        return this
    }

    val mediumUrl: String
        get() = withSize(url, mediumSize, false)

    val smallUrl: String
        get() = withSize(url, smallSize, true)

    val largeUrl: String
        get() = withSize(url, largeSize, false)

    val isCircled: Boolean
        get() = circled

    val isBlurred: Boolean
        get() = blurred

    override fun hashCode(): Int {
        // If the computed hash happens to be 0, it is recomputed on every call, giving the same
        // value each time.
        if (cachedHash == 0) {
            cachedHash = Arrays.hashCode(arrayOf<Any>(blurred, circled, url))
        }
        return cachedHash
    }

    override fun equals(other: Any?): Boolean =
        other is ImageUrlBuilder
                && url == other.url
                && blurred == other.blurred
                && circled == other.circled

    companion object {
        private var mediumSize = "768x768"
        private var smallSize = "300x300"
        private var largeSize = "1600x1600"
    }
}
