/*
 * Turns a link-scrape response into a ChosenLink and passes it, together with the raw info, to the
 * callback. An invalid response or missing info produces no callback.
 */
package unnamed

import com.cyvovel.model.entity.ScrappingResponse
import com.cyvovel.model.entity.linkScrapping.ChosenLink

internal class LinkScrapeConsumer<T>(private val url: String, private val callback: (LinkData) -> Unit) : ValueConsumer<ApiResponse<ScrappingResponse>> {
    override fun accept(response: ApiResponse<ScrappingResponse>) {
        if (response.hasValidData()) {
            val linkInfo = response.data.info ?: return

            val chosenLink = ChosenLink().apply {
                description = linkInfo.description
                title = linkInfo.title
                // The link is the url that was requested, not a value taken from the response.
                link = url
                if (linkInfo.images.isNotEmpty()) {
                    // Only the first image is used; when there are none, imageUrl keeps its
                    // default.
                    imageUrl = linkInfo.images[0].link
                }
            }
            callback(LinkData(chosenLink, linkInfo))
        }
    }
}
