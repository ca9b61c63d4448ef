/*
 * Post-list loader for a single page: reads, fetches and deletes posts for its page id, with
 * comment ordering taken from the page feed setting.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class PagePostsSource(private val pageId: String) : PostListLoader() {
    override fun isCommentOrdered(): kotlin.Boolean = FeedSettingsApi.isCommentOrdered(FeedSettingsApi.FeedSection.PAGE)

    /**
     * The cached read is capped at 30 posts, while getLocalPosts returns every stored post for the
     * page.
     */
    override fun getCachedPosts(): List<Post> = dataSource.getPagePostsWithLimit(pageId, 30L)

    override fun reset() = dataSource.deletePagePosts(pageId)

    override fun fetchFirstPage(): ApiResponse<NetworkPosts> = PostFeedRequests.pageFeed(pageId)

    override fun getLocalPosts(): List<Post> = dataSource.getPagePosts(pageId)
}
