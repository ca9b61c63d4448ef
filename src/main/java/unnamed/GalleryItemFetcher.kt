package unnamed

import io.reactivex.Single

import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.model.entity.photoStream.response.ChatMediaItem

class GalleryItemFetcher(private val client: ChatMediaClient, private val currentUserId: String) : GalleryPhotoLoader {

    override fun get(url: String): Single<Pair<List<GalleryItem>, Int?>> {
        return client.get(url)
                .map { (galleryItems) ->
                    galleryItems.map { it.toGalleryItem() }.reversed() to null
                }
    }

    private fun ChatMediaItem.toGalleryItem(): GalleryItem {
        return GalleryItem.Builder().run {
            // photo must be non-null, and a missing photo throws here.
            url(photo!!._links.img.href)
            name(photo.name)
            mimeType(photo.mime)
            userName(owner.name)
            userId(owner.id)
            isGif(photo.animated)
            isVideo(true)
            // Download is allowed when sharing is allowed, or for group media when attachment
            // download is allowed.
            canDownload(
                    canShare || (group != null && canDownloadAttachments)
            )
            aspectRatio(photo.size.aspectRatio)
            id(photo.id)
            build()
        }
    }
}
