package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

internal class PostClickListener3(internal val fragment: PostViewBinder,
                                 private val post: Post) : View.OnClickListener {
    /**
     * The clicked view is ignored. The post and binder are fixed when the listener is created; on
     * success AnswersFinishCallback closes the answers screen.
     */
    override fun onClick(v: View?) {
        // Approval goes through the post's event, with the binder's activity as the context.
        EventParticipationHelper.approvePost(
                post.id(), post.eventId(),
                fragment.activity,
                AnswersFinishCallback(this))
    }
}
