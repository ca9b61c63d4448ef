/*
 * Updates an event post's attending label in response to participation results. Each callback
 * reads the post, its end date and the label view from the wrapped EventClickListener. The label
 * text always comes from Event.getDisplayParticipation with the post's end date.
 */
package unnamed

import android.view.View
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.EventParticipation

class AttendingStateBinder(private val holder: EventClickListener) : EventParticipationHelper.ParticipationCallback {
    /**
     * Makes the label visible before setting it, because onNoParticipation may have hidden it.
     */
    override fun onStatusSelected(participation: String) {
        holder.holder.attendingState.visibility = View.VISIBLE
        holder.holder.attendingState.setText(Event.getDisplayParticipation(participation, holder.post.eventEndDate()))
    }

    override fun onParticipationLoaded(participation: EventParticipation) {
        // Stores a copy of the post carrying the loaded type. The label then reads it back, so it
        // matches the stored post.
        holder.viewPost.post = holder.post
                        .toBuilder()
                        .setEventParticipationType(participation.participationType)
                        .build()
        holder.holder.attendingState.setText(Event.getDisplayParticipation(
                holder.viewPost.post!!.eventParticipationType(),
                holder.post.eventEndDate()))
    }

    /**
     * Falls back to the type already stored on the post; with none, the label is hidden. The
     * generic error is shown in both cases.
     */
    override fun onNoParticipation() {
        if (holder.post.eventParticipationType() != null) {
            holder.holder.attendingState.text = Event.getDisplayParticipation(
                    holder.post.eventParticipationType(),
                    holder.post.eventEndDate())
        } else {
            holder.holder.attendingState.visibility = View.GONE
        }
        holder.host.activity.showGenericError()
    }
}
