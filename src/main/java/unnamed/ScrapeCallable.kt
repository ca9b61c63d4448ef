/*
 * Defers PostFeedRequests.linkInfo(url, source) until call(), so the caller decides which thread
 * runs it.
 */
package unnamed

import com.cyvovel.model.entity.ScrappingResponse
import java.util.concurrent.Callable

class ScrapeCallable(private val url: String?, private val source: String?) : Callable<ApiResponse<ScrappingResponse>> {
    override fun call(): ApiResponse<ScrappingResponse> = PostFeedRequests.linkInfo(url, source)
}
