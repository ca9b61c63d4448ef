/*
 * Hands each received list of posts to the host presenter to display.
 */
package unnamed

import com.cyvovel.model.viewModel.ViewPost

internal class ViewPostsListConsumer(val host: FeedPostPresenter) : ValueConsumer<List<ViewPost>> {
    override fun accept(it: List<ViewPost>) {
        host.showPosts(it)
    }
}
