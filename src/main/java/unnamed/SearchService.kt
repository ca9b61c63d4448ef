package unnamed

import kotlin.Pair

interface SearchService {

    /**
     * Takes the query string, and the result pairs thumbnails with a string.
     */
    operator fun get(s: String): zfa<Pair<List<PhotoStreamThumbnailModel>, String>>
}
