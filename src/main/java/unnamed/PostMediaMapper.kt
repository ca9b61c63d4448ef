/*
 * Maps each post media feed item through the owner's mapItem and pairs the list with the next-page
 * href.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.photoStream.response.PostMediaStreamResponse

internal class PostMediaMapper(private val owner: PostMediaItemMapper) : Function<PostMediaStreamResponse, Pair<List<PhotoStreamThumbnailModel>, String>> {
    override fun apply(response: PostMediaStreamResponse): Pair<List<PhotoStreamThumbnailModel>, String> {
        val items = response.feed.map {
            owner.mapItem(it)
        }
        return items to response._links.nextPage.href
    }
}
