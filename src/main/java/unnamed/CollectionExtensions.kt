/*
 * Small collection helpers: copying a list into a fresh ArrayList, replacing a collection's
 * contents, updating or appending by predicate, dropping nulls, reading a map key only when
 * present, and wrapping a value in a WeakReference.
 */
package unnamed

import java.lang.ref.WeakReference

/**
 * Always builds a new ArrayList, so changes to the result never reach the source list.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList<T>().apply { addAll(this@toArrayList) }

fun <T> MutableCollection<T>.setAll(collection: Collection<T>) {
    clear()
    addAll(collection)
}

/**
 * The first element matching the predicate is overwritten at its position; if nothing matches, the
 * element is appended to the end.
 */
inline fun <T> MutableList<T>.findAndSet(element: T, predicate: (T) -> Boolean) {
    find(predicate)?.let {
        set(indexOf(it), element)
    } ?: add(element)
}

inline fun <T : Any> java.util.ArrayList<T?>.filterNotNull(): ArrayList<T> {
    val result = ArrayList<T>()
    filterNotNullTo(result)
    return result
}

inline fun <K, V> HashMap<K, V>.getIfExist(key: K): V? = if (containsKey(key)) get(key) else null

@Suppress("unused")
inline fun <T> Iterable<T>.firstOrNull(): T? = when (this) {
    is List<T> -> if (isNotEmpty()) first() else null
    else -> iterator().let { if (it.hasNext()) it.next() else null }
}

@Suppress("unused")
inline fun <T> T.weakRef(): WeakReference<T> = WeakReference(this)
