/*
 * Loads cached posts, sets the presenter's offset to their count, builds view posts and returns
 * them as a PostsResult sourced from the database.
 */
package unnamed

import com.cyvovel.util.PostsResult
import java.util.concurrent.Callable

internal class PostsLoadCallable(
    internal val repository: FeedPresenter
) : Callable<PostsResult> {
    override fun call(): PostsResult {
        val posts = repository.feedFactory.getCachedPosts()
        repository.offset = posts.size
        repository.viewPosts = repository.postAdapter.buildPostViews(posts)
        return PostsResult(PostsResult.DataSource.DB, false, true, posts.size, repository.viewPosts)
    }
}
