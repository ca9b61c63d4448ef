/*
 * Carries objects in an Intent through TransientObjectStore, keeping only its string key as the
 * extra. popFromHeap returns null if the extra is absent.
 */
package unnamed

import android.content.Intent

fun Intent.putToHeap(key: String, obj: Any?) {
    putExtra(key, TransientObjectStore.put(obj))
}

fun <T> Intent.popFromHeap(key: String): T? {
    return getStringExtra(key)?.let { TransientObjectStore.take<T>(it) }
}
