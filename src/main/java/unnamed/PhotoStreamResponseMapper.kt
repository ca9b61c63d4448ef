package unnamed

import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.model.entity.photoStream.response.PostPhotoStreamResponse

internal class PhotoStreamResponseMapper<T, R>(private val owner: PhotostreamGalleryLoader) : ValueMapper<PostPhotoStreamResponse, Pair<List<GalleryItem>, Int>> {
    override fun apply(response: PostPhotoStreamResponse): Pair<List<GalleryItem>, Int> {
        // Builds items in feed order, then lets the loader reorder them; the total count passes
        // through unchanged.
        return owner.applyOrder(response.feed.map { owner.buildItem(it, response.users, response.pages) }) to response.totalCount
    }
}
