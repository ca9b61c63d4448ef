/*
 * Loads cached posts and builds views for all of them. It hands the views to the listener and the
 * presenter, then returns them as a database-sourced result. The non-local posts are counted as
 * the paging offset.
 */
package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.util.PostsResult
import java.util.concurrent.Callable

internal class PostLoadCallable(private val presenter: FeedPresenter) : Callable<PostsResult> {

  override fun call(): PostsResult {
    val list = presenter.feedFactory.getCachedPosts()
    val newList = mutableListOf<Post>().apply {
      list.filter { !it.local() }.forEach(this::add)
    }
    // Local posts are left out of the offset but still shown; for example, 10 cached posts with 2
    // local give offset 8 and 10 views.
    presenter.offset = newList.size
    val items = presenter.postAdapter.buildPostViews(list).toMutableList()
    presenter.listener?.onPostsLoaded(items)
    presenter.viewPosts = items
    return PostsResult(PostsResult.DataSource.DB, false, true, presenter.offset, items)
  }
}
