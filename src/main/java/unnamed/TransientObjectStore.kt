package unnamed

import java.util.HashMap
import java.util.UUID

// Hands objects over under a random key; an entry is removed once it is taken.
object TransientObjectStore {
    private val store = HashMap<String, Any?>()
    @JvmStatic
    fun put(value: Any?): String {
        val key = UUID.randomUUID().toString()
        store[key] = value
        return key
    }

    @JvmStatic
    fun <T> take(key: String): T? {
        // A missing key yields null, and so does a second take of the same key. The cast is
        // unchecked.
        val value = store[key] as T?
        store.remove(key)
        return value
    }
}
