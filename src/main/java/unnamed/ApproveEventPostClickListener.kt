/*
 * Hands the post's id and event id, with the binder's activity, to
 * EventParticipationHelper.approvePost, passing null as the last argument.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

/** Approves a pending post of an event. */
internal class ApproveEventPostClickListener(private val binder: PostViewBinder, private val post: Post) : View.OnClickListener {
    override fun onClick(view: View) {
        EventParticipationHelper.approvePost(post.id(), post.eventId(), binder.activity, null)
    }
}
