/*
 * On click, passes the post's id and group id with the binder's activity to
 * GroupActions.handlePostClick.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

internal class PostClickListener5(internal val viewBinder: PostViewBinder, private val post: Post) : View.OnClickListener {

    override fun onClick(v: View) {
        GroupActions.handlePostClick(post.id(), post.groupId(), viewBinder.activity, ActivityFinishCallback(this))
    }
}
