/*
 * Turns a chat media page into gallery items for the gallery loader: each media item is converted,
 * the list is reversed, and its size is paired with it.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.model.entity.photoStream.response.ChatMediaItem

class GalleryItemFetcher(private val client: ChatImagesApi, private val currentUserId: String) : GalleryPhotoLoader {
    /** The chat media API gives no total, so the count of the page stands in for it. */
    override fun get(url: String): Single<Pair<List<GalleryItem>, Int>> {
        return client.get(url)
                .map { response ->
                    response.media.map { it.toGalleryItem() }.reversed().let { it to it.size }
                }
    }

    private fun ChatMediaItem.toGalleryItem(): GalleryItem {
        // A media item without a photo throws here, which fails the returned Single.
        val photo = photo!!
        return GalleryItem.Builder().run {
            setUrl(photo._links.img.href)
            setName(photo.name)
            setMimeType(photo.mime)
            setUserName(owner.name)
            setUserId(owner.id)
            setGif(photo.animated)
            // A null mime type counts as not video; "video/mp4" gives true and "image/gif" gives
            // false.
            setVideo(photo.mime?.startsWith("video/") == true)
            setCanDownload(
                    canShare || (group != null && canDownloadAttachments)
            )
            setAspectRatio(photo.size.aspectRatio)
            setId(photo.id)
            build()
        }
    }
}
