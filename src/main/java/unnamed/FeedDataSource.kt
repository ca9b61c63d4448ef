/*
 * Loads home feed posts for PostListLoader, reading the "contacts" group store for pro accounts
 * and the contacts store otherwise; only pro accounts may load more pages, and reset always clears
 * the "contacts" group posts.
 */
package unnamed

import com.cyvovel.sqlite.model.Post

class FeedDataSource(private val appSettings: AccountTypeProvider) : PostListLoader() {

    override fun reset() {
        dataSource.clearGroupPosts("contacts")
    }
    override fun canLoadMore() = appSettings.isPro
    override fun isCommentOrdered() = FeedPreferences.isCommentOrdered(FeedPreferences.FeedSection.HOME)
    /**
     * Pro accounts read the "contacts" group posts and others the contacts posts without a page,
     * each capped at 30.
     */
    override fun getCachedPosts() =
            if (appSettings.isPro)
                dataSource.getGroupPostsWithLimit("contacts", 30)
            else
                dataSource.getContactsPostsWithLimit(30)

    override fun fetchFirstPage() = PostFeedRequests.homeFeed(null)
    override fun getLocalPosts(): List<Post> {
        // Same split as the cached read, but without the cap of 30.
        return if (appSettings.isPro)
            dataSource.getGroupFeaturedPosts("contacts")
        else
            dataSource.getContactsPosts()
    }
}
