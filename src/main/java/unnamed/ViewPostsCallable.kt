/*
 * Returns the presenter's pending posts, or null when the presenter has no data source.
 */
package unnamed

import com.cyvovel.model.viewModel.ViewPost
import java.util.concurrent.Callable

internal class ViewPostsCallable(val presenter: FeedPostPresenter) : Callable<List<ViewPost>> {
    override fun call(): List<ViewPost>? {
        return presenter.dataSource?.pendingPosts
    }
}
