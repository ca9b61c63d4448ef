package unnamed

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import kotlin.Pair

/**
 * Zips both singles, carrying each one's error alongside its value instead of failing the zip.
 */
fun <T : Any, K : Any> safeZip(first: Single<T>, second: Single<K>): Single<Pair<T, K>> {
    // Each side becomes (value, null) or (null, error), so both run to the end before the
    // result is decided; then the first side's error wins over the second's.
    return Single.zip(
            first.map { Pair<T?, Throwable?>(it, null) }.onErrorReturn { Pair(null, it) },
            second.map { Pair<K?, Throwable?>(it, null) }.onErrorReturn { Pair(null, it) },
            BiFunction<Pair<T?, Throwable?>, Pair<K?, Throwable?>, Pair<T, K>> { a, b ->
                val value = a.first ?: throw a.second!!
                Pair(value, b.first ?: throw b.second!!)
            })
}
