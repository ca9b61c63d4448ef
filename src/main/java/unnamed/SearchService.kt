/*
 * Looks up a search string, emitting photo thumbnails paired with a string.
 */
package unnamed

import io.reactivex.Single

import kotlin.Pair

interface SearchService {

    operator fun get(s: String): Single<Pair<List<PhotoStreamThumbnailModel>, String>>
}
