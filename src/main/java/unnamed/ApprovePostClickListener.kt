package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

/** Approves a pending group post; the feeds refresh themselves once the server agrees. */
internal class ApprovePostClickListener(private val binder: PostViewBinder, private val post: Post) : View.OnClickListener {
    override fun onClick(view: View) {
        GroupActions.approvePost(post.id(), post.groupId(), binder.activity, null)
    }
}
