/*
 * Turns one chat images response into a page of thumbnail models, paired with the link to the next
 * page.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.entity.photoStream.response.ChatImagesResponse

internal class ChatImagesMapper(val owner: ChatMediaFetcher) : Function<ChatImagesResponse, Pair<List<PhotoStreamThumbnailModel>, String>> {
    override fun apply(result: ChatImagesResponse): Pair<List<PhotoStreamThumbnailModel>, String> {
        // Each media item is converted by the owner's toThumbnailModel, and the response order is
        // kept.
        return result.media.map { owner.toThumbnailModel(it) } to result._links.nextPage.href
    }
}
