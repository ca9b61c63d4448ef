package unnamed

import com.cyvovel.model.viewModel.ViewPost
import java.util.concurrent.Callable

/**
 * The posts the data source holds now, for showing again after a change; an empty list without a
 * data source.
 */
internal class ReloadPostsCallable(private val presenter: FeedPostPresenter) : Callable<List<ViewPost>> {
    override fun call(): List<ViewPost> = presenter.dataSource?.posts ?: emptyList()
}
