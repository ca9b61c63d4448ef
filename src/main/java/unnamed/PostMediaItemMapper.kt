/*
 * Turns a post media stream response into thumbnail models. The fetched Single is mapped by a
 * PostMediaMapper built with this mapper, and the static mapItem bridges to the instance method.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.photoStream.response.PostMediaItem

class PostMediaItemMapper(private val client: PostMediaStreamApi) : ChatMediaSource {

    override fun get(url: String): Single<Pair<List<PhotoStreamThumbnailModel>, String?>> = client.get(url)
        .map(PostMediaMapper(this))

    /**
     * Requires a photo on every item, or the non-null assertion throws. Video resolutions are
     * joined with semicolons, so [a, b] becomes "a;b", and a missing video leaves the template and
     * resolutions null.
     */
    internal fun mapItem(item: PostMediaItem): PhotoStreamThumbnailModel =
        PhotoStreamThumbnailModel(
            id = item.postItemId,
            url = item.photo!!._links.img.href,
            aspectRatio = item.photo.size.aspectRatio,
            isVideo = item.isVideo,
            mime = item.photo.mime,
            videoUrlTemplate = item.video?._links?.linkTemplate?.href,
            availableResolutions = item.video?.availableResolutions?.joinToString(";"),
        )

    companion object {
        @JvmStatic
        fun mapItem(static: PostMediaItemMapper, item: PostMediaItem) = static.mapItem(item)
    }
}
