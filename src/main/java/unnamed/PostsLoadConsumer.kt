/*
 * Delivers a loaded page of feed posts to the presenter's view, showing them only when the list is
 * non-empty and setting the page number only when this is not a refresh.
 */
package unnamed

import android.util.Pair
import com.cyvovel.model.viewModel.ViewPost

internal class PostsLoadConsumer(private val presenter: FeedPostPresenter, private val isRefresh: Boolean) : ValueConsumer<Pair<Int, List<ViewPost>>?> {
    override fun accept(pair: Pair<Int, List<ViewPost>>?) {
        // The view is read again before each call because it may be null at any step; a null pair
        // throws only after progress is hidden.
        var view = presenter.view
        if (view != null) {
            view.hideProgress()
        }

        if (pair != null) {
            if (!pair.second.isEmpty()) {
                view = presenter.view
                if (view != null) {
                    view.showPosts(pair.second)
                }
            }

            if (!isRefresh) {
                view = presenter.view
                if (view != null) {
                    view.setPage(pair.first as Int)
                }
            }

        } else {
            throw NullPointerException()
        }
    }
}
