/*
 * Fetches chat media for a URL from ChatImagesApi and maps the response through a ChatImagesMapper
 * that is built with this fetcher.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.photoStream.response.ChatMediaItem

class ChatMediaFetcher(private val client: ChatImagesApi) : ChatMediaSource {

    override fun get(url: String): Single<Pair<List<PhotoStreamThumbnailModel>, String?>> {
        return client.get(url).map(ChatImagesMapper(this))
    }

    /**
     * The !! throws NullPointerException when the item has no photo; otherwise the thumbnail takes
     * the photo's id, image link and aspect ratio.
     */
    internal fun toThumbnailModel(mediaItem: ChatMediaItem): PhotoStreamThumbnailModel {
        return PhotoStreamThumbnailModel(
            mediaItem.photo!!.id, mediaItem.photo._links.img.href,
            mediaItem.photo.size.aspectRatio
        )
    }
}
