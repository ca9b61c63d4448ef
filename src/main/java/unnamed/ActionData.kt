/*
 * Wraps an image url with a flag and builds small and medium sized variants of that url. Two
 * instances are equal when both url and flag match, and the hash is cached until the flag changes.
 */
package unnamed

import java.util.Arrays

class ActionData(url: String) : ImageUrl(url) {

  companion object {
    private var smallSize = "110x110"
    private var mediumSize = "300x300"
  }

  var isFlag = false
    set(f) {
      field = f
      cachedHash = 0
    }
    private var cachedHash = 0

  fun smallUrl(): String {
    return withSize(url, smallSize, false)
  }

  fun mediumUrl(): String {
    return withSize(url, mediumSize, false)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is ActionData) {
      return false
    }
    return url == other.url && isFlag == other.isFlag
  }

  override fun hashCode(): Int {
    // Zero means not yet computed, so a hash that really is zero is recomputed on every call.
    if (cachedHash == 0) {
      cachedHash = Arrays.hashCode(arrayOf(isFlag, url))
    }
    return cachedHash
  }
}
