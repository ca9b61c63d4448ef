/*
 * Event list item that, after the base binding, sets the row's controls by participation label.
 * The exact label "Invited" shows the calendar drop-down and hides the attendance state. Any other
 * value goes to bindParticipation.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

class RegularEventItem(id: String, name: String, day: String, month: String, timeLabel: String, state: String?, imageUrl: String, count: Int, backgroundRes: Int, activeDay: Boolean, eventStart: Long) : EventItem(id, name, day, month, timeLabel, state, imageUrl, count, backgroundRes, activeDay, eventStart) {
    override fun bindHolder(viewHolder: RecyclerView.ViewHolder, glideContext: Any, sliceName: String) {
        // The base binding runs first, so these visibility settings are applied after it.
        super.bindHolder(viewHolder, glideContext, sliceName)
        // The cast throws ClassCastException if a holder of another type is passed.
        val eventViewHolder = viewHolder as EventViewHolder
        with(eventViewHolder) {
            when (participationLabel) {
                "Invited" -> {
                    calendarDropDownView.visibility = View.VISIBLE
                    attendingStateView.visibility = View.GONE
                }
                else -> bindParticipation(eventViewHolder)
            }
        }
    }
}
