/*
 * Click handler that asks EventParticipationHelper to reject the bound post for its event.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

internal class PostActionClickListener(internal val adapter: PostViewBinder,
                                      private val post: Post) : View.OnClickListener {

    override fun onClick(view: View) {
        // The post id and event id go with the adapter's activity. The FinishAnswersCallback wraps
        // this listener, which gives it access to the adapter.
        EventParticipationHelper.rejectPost(post.id(), post.eventId(), adapter.activity, FinishAnswersCallback(this))
    }
}
