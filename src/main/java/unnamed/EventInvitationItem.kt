package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

class EventInvitationItem(id: String, name: String, day: String, month: String, timeLabel: String, participationLabel: String?, imageUrl: String, color: Int, count: Int, isOwner: Boolean, endTime: Long) : EventItem(id, name, day, month, timeLabel, participationLabel, imageUrl, color, count, isOwner, endTime) {

    override fun bindHolder(viewHolder: RecyclerView.ViewHolder, glideContext: Any, imageUrl: String) {
        super.bindHolder(viewHolder, glideContext, imageUrl)
        // Throws if the holder is not an EventInvitationViewHolder.
        val holder = viewHolder as EventInvitationViewHolder
        // Exact match on "Invited"; a null or other label takes the else branch. Invited events
        // show the attending control and hide the time and month.
        if (participationLabel == "Invited") {
            holder.invitedLayout.visibility = View.VISIBLE
            holder.attendingView.showParticipation(color, id, EventAttendingCallbackAdapter(AttendingChangeHandler(holder)))

            holder.timeView.visibility = View.GONE
            holder.monthView.visibility = View.GONE
        } else {
            holder.invitedLayout.visibility = View.GONE
            bindParticipation(holder)
        }
    }

}

/**
 * Applies a participation picked in the invitation panel to the row, the same way as a pick from
 * the overflow menu.
 */
private class AttendingChangeHandler(private val holder: EventViewHolder) : (String) -> Unit {
    override fun invoke(participation: String) {
        holder.bindAttendingState(participation, holder.presenter)
    }
}
