/*
 * Calls updatePostState on the binder only for posts not marked local.
 */
package unnamed

import com.cyvovel.sqlite.model.Post

class UnsyncedPostAction(private val owner: PostViewBinder, private val post: Post) : () -> Unit {
    override fun invoke() {
        if (!post.local()) {
            owner.updatePostState(post)
        }
    }
}
