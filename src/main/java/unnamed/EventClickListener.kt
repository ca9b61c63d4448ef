/*
 * On click, opens the event participation menu anchored at the holder's calendar drop-down for the
 * post's event id, with a null string argument and an AttendingStateBinder built on this listener.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.EventViewHolder

class EventClickListener(
    internal val host: PostViewBinder,
    internal val holder: EventViewHolder,
    internal val post: Post,
    internal val viewPost: ViewPost
) : View.OnClickListener {
    public override fun onClick(view: View) {
        EventParticipationHelper.showParticipationMenu(
            host.activity,
            holder.calendarDropDown,
            post.eventId(),
            null as String?,
            AttendingStateBinder(this)
        )
    }
}
