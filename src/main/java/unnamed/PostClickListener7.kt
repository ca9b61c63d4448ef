/*
 * On click, opens the post if one was given; otherwise passes the post id to showMessage.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

internal class PostClickListener7(private val postViewBinder: PostViewBinder, private val post: Post?, private val postId: String) : View.OnClickListener {
    override fun onClick(v: View) {
        val post = this.post
        if (post != null) {
            postViewBinder.openPost(post, v.context)
        } else {
            postViewBinder.showMessage(postId)
        }
    }
}
