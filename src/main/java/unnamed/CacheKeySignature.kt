/*
 * Glide cache key whose disk cache digest is made from the source URL's bytes in Key.CHARSET.
 */
package unnamed

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class CacheKeySignature internal constructor(private val source: ApiUrl) : Key {

    override fun updateDiskCacheKey(digest: MessageDigest) {
        digest.update(source.getBytes2(Key.CHARSET))
    }

}
