package unnamed

import io.reactivex.Single

/**
 * Pages of photo-stream thumbnails: each page comes with the link of the next one, null at the end.
 */
interface ChatMediaSource {
    fun get(url: String): Single<Pair<List<PhotoStreamThumbnailModel>, String?>>
}
