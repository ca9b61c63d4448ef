/*
 * Binds one event row in a RecyclerView list: bindHolder fills the time label, badge count, name,
 * date, colors and image, while bindParticipation separately shows the participation label and the
 * calendar drop-down. The label is state the item owns. onParticipationChanged replaces it, and
 * the row shows the new value only once bindParticipation is called again.
 */
package unnamed

import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.EventParticipation
import com.cyvovel.network.imageLoading.ImageLoader

abstract class EventItem(val id: String, private val name: String, private val day: String, private val month: String,
                         private val timeLabel: String, participationLabel: String?, private val imageUrl: String,
                         val color: Int, private val count: Int, private val hideCalendarDropDown: Boolean, val endTime: Long)
    : ViewHolderBinder, ParticipationListener {

    var participationLabel: String? = participationLabel
        private set

    override fun bindHolder(holder: RecyclerView.ViewHolder, glide: Any, currentTimeFormat: String) {
        // The cast is unchecked: the holder must be an EventViewHolder or this throws
        // ClassCastException.
        val eventViewHolder = holder as EventViewHolder
        // Stores the item as the row's tag so code holding only the view can find the item bound
        // to it.
        holder.itemView.tag = this
        bindColors(holder)
        eventViewHolder.dateView.text = timeLabel
        eventViewHolder.badgeView.setCount(count)
        eventViewHolder.nameView.text = name
        eventViewHolder.dayValueView.text = day
        eventViewHolder.monthValueView.text = month
        ImageLoader.loadGroupLeftRounded(glide, imageUrl, eventViewHolder.eventImageView)
    }

    fun bindColors(holder: EventViewHolder) {
        holder.eventImageSeparator.setBackgroundColor(color)
        holder.badgeView.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    override fun onParticipationChanged(participation: EventParticipation) {
        // Recomputed from the participation type and endTime. The view shows it only after
        // bindParticipation runs again.
        this.participationLabel = Event.getDisplayParticipation(participation.participationType, endTime)
    }

    fun bindParticipation(eventViewHolder: EventViewHolder) {
        // bindHolder never calls this method, so the label and drop-down change only when a caller
        // invokes it separately.
        eventViewHolder.itemView.background = null
        // Set for the events the user owns (EventListMapper passes isOwner).
        if (hideCalendarDropDown) {
            eventViewHolder.calendarDropDownView.visibility = View.GONE
        } else {
            eventViewHolder.calendarDropDownView.visibility = View.VISIBLE
        }

        eventViewHolder.attendingStateView.visibility = View.VISIBLE
        eventViewHolder.attendingStateView.text = participationLabel
    }
}
