package unnamed

import io.reactivex.functions.Function

import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.model.entity.photoStream.response.PostPhotoStreamResponse

internal class PhotoStreamResponseMapper(private val owner: PhotostreamGalleryLoader) : Function<PostPhotoStreamResponse, Pair<List<GalleryItem>, Int>> {
    override fun apply(response: PostPhotoStreamResponse): Pair<List<GalleryItem>, Int> {
        // Builds items in feed order, then lets the loader reorder them; the total count passes
        // through, a missing one as 0.
        return owner.orderItems(response.feed.map { owner.createGalleryItem(it, response.users, response.pages) }) to (response.totalCount ?: 0)
    }
}
