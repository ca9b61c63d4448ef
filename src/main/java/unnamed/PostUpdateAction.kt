/*
 * Function object that opens the given post from the binder's activity when invoked.
 */
package unnamed

import com.cyvovel.sqlite.model.Post

internal class PostUpdateAction(private val viewBinder: PostViewBinder, private val post: Post) : () -> Unit {

    override fun invoke() {
        viewBinder.openPost(post, viewBinder.activity)
    }
}
