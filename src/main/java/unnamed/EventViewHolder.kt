/*
 * Base RecyclerView holder for an event list row: it looks up the row's views once and sends
 * clicks on the content area and the calendar drop-down to the presenter. The bound EventItem is
 * read from the item view's tag. bindAttendingState shows a new attendance state in grey and
 * passes it to the presenter, keeping the host's layout behaviour across the update when the host
 * is a CoordinatorLayoutInViewPager.
 */
package unnamed

import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.common.android.widget.CounterView
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.interfaces.CoordinatorLayoutInViewPager
import com.cyvovel.pro.R

abstract class EventViewHolder(itemView: View, internal val presenter: ListPresenter) : RecyclerView.ViewHolder(itemView) {

    val nameView: TextView = itemView.findViewById(R.id.tvName)
    val dateView: TextView = itemView.findViewById(R.id.tvDate)
    val attendingStateView: TextView = itemView.findViewById(R.id.tvAttendingState)
    val dayValueView: TextView = itemView.findViewById(R.id.tvDayValue)
    val monthValueView: TextView = itemView.findViewById(R.id.tvMonthValue)
    val badgeView: CounterView = itemView.findViewById(R.id.badgeText)
    val eventImageView: ImageView = itemView.findViewById(R.id.ivEventImage)
    val calendarDropDownView: ImageView = itemView.findViewById(R.id.ivCalendarDropDown)
    val eventImageSeparator: View = itemView.findViewById(R.id.eventImageSeparator)
    val contentLayout: View = itemView.findViewById(R.id.contentItemLayout)

    /**
     * Resolved on first use, so the colour lookup happens only once an attending state is bound.
     */
    private val notActiveStateColor: Int by lazy { ContextCompat.getColor(itemView.context, R.color.greyText) }

    /**
     * Null when the tag is unset; a tag of any other type makes the cast throw ClassCastException.
     */
    internal val itemData: EventItem?
        get() = itemView.tag as EventItem?

    init {
        contentLayout.setOnClickListener(ItemClickListener(this, presenter))
        calendarDropDownView.setOnClickListener(OverflowMenuClickListener(this, presenter))
    }

    /**
     * Does nothing and returns null when itemData is null. The presenter parameter shadows the
     * property, so the caller decides which presenter is told.
     */
    internal fun bindAttendingState(attendingState: String, presenter: ListPresenter) = itemData?.let { item ->
        var lastCoordinatorBehaviourInViewPager: CoordinatorLayout.Behavior<*>? = null
        if (itemView.context is CoordinatorLayoutInViewPager) {
            lastCoordinatorBehaviourInViewPager = (itemView.context as CoordinatorLayoutInViewPager).layoutBehaviourInViewPager
        }

        attendingStateView.setTextColor(notActiveStateColor)
        attendingStateView.visibility = View.VISIBLE
        attendingStateView.text = Event.getDisplayParticipation(attendingState, item.endTime)
        presenter.updateParticipation(item.id, attendingState, item, adapterPosition)

        lastCoordinatorBehaviourInViewPager?.let {
            (itemView.context as CoordinatorLayoutInViewPager).setLayoutBehaviourToViewPager(it)
        }
    }
}
