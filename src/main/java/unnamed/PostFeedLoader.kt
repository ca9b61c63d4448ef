/*
 * Loads a single page of hashtag posts for the chosen source and keeps them in posts.
 * fetchFirstPage picks the request by FeedSource and replaces posts when the data is valid.
 * getLocalPosts, which also serves the cached posts, then swaps each entry for its stored copy
 * from dataSource. canLoadMore is always false, and only the GROUPS and PAGES sources get a footer
 * mode.
 */
package unnamed

import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

class PostFeedLoader(private val context: FeedSource, private val groupId: String?, private val hashTag: String) : PostListLoader() {

    enum class FeedSource {
        PROFILE,
        GROUP,
        PAGE,
        EVENT,
        CONTACTS,
        GROUPS,
        PAGES
    }

    private var posts: MutableList<Post> = ArrayList()

    override fun reset() {

    }

    /**
     * Unlike fetchFirstPage, this appends rather than replaces; invalid data leaves posts
     * unchanged.
     */
    override fun onResponse(response: ApiResponse<NetworkPosts>) {
        if (response.hasValidData()) {
            posts.addAll(response.data.feed.map { PostMapper.toPost(it) })
        }
    }

    override fun getFooter(): FeedItemBuilder.ViewMode? {
        return when (context) {
            FeedSource.GROUPS -> FeedItemBuilder.ViewMode.GROUPS
            FeedSource.PAGES -> FeedItemBuilder.ViewMode.PAGES
            else -> null
        }
    }

    override fun canLoadMore() = false

    /**
     * The stored copies of the fetched posts: the first page shows these.
     */
    override fun getCachedPosts() = getLocalPosts()

    override fun fetchFirstPage(): ApiResponse<NetworkPosts> {
        // groupId is passed only for PROFILE, GROUP, PAGE and EVENT. GROUPS and PAGES ignore it,
        // and CONTACTS falls through to the home hashtag feed.
        val response = when (context) {
            FeedSource.PROFILE -> PostFeedRequests.userHashtagFeed(groupId, hashTag)
            FeedSource.GROUP -> PostFeedRequests.groupHashtagFeed(groupId, hashTag)
            FeedSource.PAGE -> PostFeedRequests.pageHashtagFeed(groupId, hashTag)
            FeedSource.EVENT -> PostFeedRequests.eventHashtagFeed(groupId, hashTag)
            FeedSource.GROUPS -> PostFeedRequests.groupsHashtagFeed(hashTag)
            FeedSource.PAGES -> PostFeedRequests.pagesHashtagFeed(hashTag)
            else -> PostFeedRequests.homeHashtagFeed(hashTag)
        }
        if (response.hasValidData()) {
            posts.clear()
            posts.addAll(response.data.feed.map { PostMapper.toPost(it) })
        }
        return response
    }

    override fun getLocalPosts(): List<Post> {
        val persistedPosts = ArrayList<Post>()
        for (post in posts) {
            // Posts missing from storage are dropped, and when several match only the first is
            // kept; for example, three fetched posts with two stored give a list of two.
            val storedPosts = dataSource.getPostById(post.id())
            if (storedPosts.isNotEmpty()) {
                persistedPosts.add(storedPosts[0])
            }
        }
        // posts is overwritten with the stored copies and returned itself, so the caller holds the
        // same mutable list that later fetches change.
        posts.clear()
        posts.addAll(persistedPosts)
        return posts
    }
}
