/*
 * Reads the host's current posts when called, and yields null when the host has no data source.
 */
package unnamed

import com.cyvovel.model.viewModel.ViewPost
import java.util.concurrent.Callable

internal class ViewPostsCallable2(val host: FeedPostPresenter) : Callable<List<ViewPost>?> {
    override fun call(): List<ViewPost>? {
        return host.dataSource?.getPosts()
    }
}
