/*
 * Loads one page's wrapper feed, capped at `page` posts in total. The first request and each later
 * one store the response. The response is tagged with pageId, and the last postItemId is kept as
 * the cursor for pageWrapperFeedFiltered. Paging stops once the cap is reached or a response
 * leaves no cursor.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class PageFeedLoader(private val pageId: String, private val page: Int) : PostListLoader() {
  private var lastPostItemId: String? = null

  override fun getCachedPosts(): List<Post> = dataSource.getWrapperPostsWithLimit(pageId, 30)

  override fun getLocalPosts(): List<Post> = dataSource.getWrapperPosts(pageId)

  override fun isCommentOrdered(): Boolean = FeedSettingsApi.isCommentOrdered(FeedSettingsApi.FeedSection.PAGE)

  override fun fetchFirstPage(): ApiResponse<NetworkPosts> {
    val result = PostFeedRequests.pageWrapperFeed(pageId, maxResultsForRequest(0))
    return storeResponse(result)
  }

  override fun loadNextPage(offset: Int): ApiResponse<NetworkPosts> {
    val result = PostFeedRequests.pageWrapperFeedFiltered(pageId, lastPostItemId, maxResultsForRequest(offset))
    return storeResponse(result)
  }

  override fun hasNextPage(offset: Int): Boolean {
    // With page = 45, offset 30 asks for 15 posts and offset 45 asks for 0, which ends paging.
    return maxResultsForRequest(offset) > 0 && lastPostItemId != null
  }

  // At most 30 posts per request, fewer when close to the page total
  private fun maxResultsForRequest(offset: Int): Int {
    // An offset past the total gives a negative limit, which hasNextPage also treats as no next
    // page.
    val limit = page - offset
    return if (limit < 30) limit else 30
  }

  private fun storeResponse(result: ApiResponse<NetworkPosts>): ApiResponse<NetworkPosts> {
    val networkPosts = result.data
    if (result.hasValidData() && networkPosts != null) {
      for (post in networkPosts.feed) {
        post.wrapperId = pageId
      }
      val lastPost: NetworkPost? = networkPosts.feed.lastOrNull()
      // An empty feed leaves lastOrNull null, so the cursor resets and hasNextPage turns false.
      lastPostItemId = lastPost?.postItemId
    }
    return result
  }
}
