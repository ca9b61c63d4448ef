/*
 * Loads a page of posts from the presenter's data source with the given refresh flag, returning
 * null when no data source is set.
 */
package unnamed

import android.util.Pair
import com.cyvovel.model.viewModel.ViewPost
import java.util.concurrent.Callable

class LoadPostsCallable(private val owner: FeedPostPresenter, private val refresh: Boolean) : Callable<Pair<Int, List<ViewPost>>> {
    override fun call(): Pair<Int, List<ViewPost>>? {
        return owner.dataSource?.getPagedPosts(refresh)
    }
}
