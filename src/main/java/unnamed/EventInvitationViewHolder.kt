package unnamed

import android.view.View
import com.cyvovel.pro.R
import com.cyvovel.ui.component.EventAttendingView

/**
 * Row for events the user can still answer (itm_event_invitation). Adds the invitation panel with
 * the attending buttons on top of the shared event views.
 */
class EventInvitationViewHolder(itemView: View, presenter: ListPresenter) : EventViewHolder(itemView, presenter) {
    val invitedLayout: View = itemView.findViewById(R.id.invitationContainer)
    val attendingView: EventAttendingView = itemView.findViewById(R.id.eventAttendingView)

    /** The time line of the row; hidden while the invitation panel is shown. */
    val timeView: View
        get() = dateView

    /** The month label; hidden while the invitation panel is shown. */
    val monthView: View
        get() = monthValueView
}
