package unnamed

import com.cyvovel.model.viewModel.ViewPost

internal class FollowToggleTask(private val binder: PostViewBinder, private val viewPost: ViewPost, private val follows: Boolean) : Task {
    override fun run() {
        // The local post and stored post are updated before the API call, so the UI shows the
        // new state immediately.
        viewPost.post = viewPost.post!!.toBuilder()
                .setFollows(follows)
                .build()
        binder.postDataSource.updatePostFollows(viewPost.post!!.id(), follows)

        PostApi2.setPostFollowed(viewPost.post!!.id(), follows)
    }
}
