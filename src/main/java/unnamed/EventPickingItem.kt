/*
 * Holds one event row for a picking list and binds it to its holder: texts, colors, the checkbox
 * and a rounded image. The item does not store which row is selected; the caller passes the
 * selected id on each bind.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import com.cyvovel.network.imageLoading.ImageLoader

class EventPickingItem(
        val id: String,
        val name: String,
        val groupId: String,
        private val flag: Boolean,
        private val day: String,
        private val month: String,
        private val timeLabel: String,
        private val imageUrl: String,
        val color: Int
) : ViewHolderBinder {

    /**
     * Casts to EventPickingViewHolder, so any other holder type throws ClassCastException. The tag lets
     * click handlers get this item back from the row view.
     */
    override fun bindHolder(viewHolder: RecyclerView.ViewHolder, glideContext: Any, selectedId: String) {
        val holder = viewHolder as EventPickingViewHolder
        holder.itemView.setTag(this)
        applyColors(holder)
        holder.dateView.setText(timeLabel)
        holder.nameView.setText(name)
        holder.dayView.setText(day)
        holder.monthView.setText(month)
        // Checked only when the ids match, e.g. selectedId "e1" checks only an item whose id is
        // "e1".
        holder.checkBox.setChecked(selectedId == id)
        ImageLoader.loadGroupLeftRounded(glideContext, imageUrl, holder.imageView)
    }

    /**
     * The name text and the separator use the same color, so both change together.
     */
    fun applyColors(holder: EventPickingViewHolder) {
        holder.nameView.setTextColor(color)
        holder.imageSeparator.setBackgroundColor(color)
    }
}
