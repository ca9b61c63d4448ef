/*
 * Image address that carries a blur flag and fixed-size variants; both equality and hashing depend
 * on the address and the flag together.
 */
package unnamed

class ImageUrl2(url: String): ImageUrl(url) {

    companion object Companion {}

    private var blurred: Boolean = false
    private var cachedHash: Int = 0

    /**
     * Sets the flag on this instance and returns the instance for chaining; no shown member ever
     * clears the flag.
     */
    fun blur(): ImageUrl2 {
        blurred = true
        return this
    }

    fun getLargeUrl(): String {
        return withSize(url, "770x300", false)
    }

    fun getThumbnailUrl(): String {
        return withSize(url, "300x300", false)
    }

    fun isBlurred(): Boolean {
        return blurred
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj is ImageUrl2) {
            this.url == obj.url && this.blurred == obj.blurred
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Computed lazily and cached; 0 means not yet computed
        if (cachedHash == 0) {
            // Hashes the flag and the address together, the same two fields that equals compares.
            cachedHash = arrayOf(blurred, url).contentHashCode()
        }
        return cachedHash
    }
}
