/*
 * Creates the view holders for the events list, inflating each row layout against the parent
 * without attaching it; every holder except the label one also receives the presenter.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.holder.LabelViewHolder

class EventViewHolderFactory(private val inflater: LayoutInflater, private val presenter: ListPresenter) {
    /** @return A view holder which displays labels
     */
    private fun createLabelViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The cast requires the root view of itm_label to be a TextView.
        val label = inflater.inflate(R.layout.itm_label, parent, false) as TextView
        label.gravity = Gravity.CENTER_VERTICAL
        return LabelViewHolder(label)
    }

    private fun createInvitationViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.itm_event_invitation, parent, false)
        return EventInvitationViewHolder(v, presenter)
    }

    private fun createPickingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.itm_event_picking, parent, false)
        return EventPickingViewHolder(v, presenter)
    }

    private fun createEventViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.itm_event, parent, false)
        return PresenterViewHolder(v, presenter)
    }

    private fun createBirthdayViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BirthdayEventViewHolder(inflater.inflate(R.layout.itm_birthday_event, parent, false), presenter)
    }

    /**
     * viewType must be the hash code of an item class's simple name: for example a
     * RegularEventItem row arrives as "RegularEventItem".hashCode() and gets a
     * PresenterViewHolder, while any other value throws IllegalArgumentException.
     */
    fun createViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each branch computes its hash at call time, so renaming an item class changes its
            // view type, and two names sharing a hash would make the first match win.
            LabelBinder::class.java.simpleName.hashCode() -> createLabelViewHolder(parent)
            EventBirthdayViewItem::class.java.simpleName.hashCode() -> createBirthdayViewHolder(parent)
            RegularEventItem::class.java.simpleName.hashCode() -> createEventViewHolder(parent)
            EventInvitationItem::class.java.simpleName.hashCode() -> createInvitationViewHolder(parent)
            EventPickingItem::class.java.simpleName.hashCode() -> createPickingViewHolder(parent)
            else -> throw IllegalArgumentException("View holder cretion is not implemented for the type $viewType")
        }
    }
}
