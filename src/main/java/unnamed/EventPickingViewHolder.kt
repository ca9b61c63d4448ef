/*
 * Holds the views of one event row in a selectable list. A click on the content layout goes to a
 * ToggleClickListener built from this holder, the presenter and the row view. The checkbox is made
 * non-clickable, so it does not handle taps by itself and its state is left to that listener.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.pro.R

class EventPickingViewHolder(itemView: View, presenter: ListPresenter) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(R.id.tvName)
    val dateView: TextView = itemView.findViewById(R.id.tvDate)
    val dayView: TextView = itemView.findViewById(R.id.tvDayValue)
    val monthView: TextView = itemView.findViewById(R.id.tvMonthValue)
    val imageView: ImageView = itemView.findViewById(R.id.ivEventImage)
    val imageSeparator: View = itemView.findViewById(R.id.eventImageSeparator)
    private val contentLayout: View = itemView.findViewById(R.id.contentItemLayout)
    val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

    init {
        contentLayout.setOnClickListener(ToggleClickListener(this, presenter, itemView))
        checkBox.isClickable = false
    }
}
