/*
 * Holds the data for one birthday row and writes it into a BirthdayEventViewHolder when
 * RecyclerView binds that row. The avatar is loaded through ImageLoader, and the chat button is
 * shown or hidden by a flag.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.network.imageLoading.ImageLoader

class EventBirthdayViewItem(private val id: String, private val name: String, private val actionVisible: Boolean,
                             private val imageUrl: String, private val timeLabel: String) : ViewHolderBinder {

    fun getId(): String {
        return id
    }

    fun getName(): String {
        return name
    }

    override fun bindHolder(viewHolder: RecyclerView.ViewHolder, glideContext: Any, unused: String) {
        var viewHolder = viewHolder
        // Only BirthdayEventViewHolder is accepted; any other holder throws ClassCastException.
        viewHolder = viewHolder as BirthdayEventViewHolder
        // Tagging the row view with this item lets code that has only the view get back to the
        // bound data.
        viewHolder.itemView.tag = this
        ImageLoader.loadAvatar(glideContext, imageUrl, viewHolder.eventImageView)
        // GONE, unlike INVISIBLE, also frees the button's layout space when the action is hidden.
        viewHolder.chatButton.visibility = if (actionVisible) View.VISIBLE else View.GONE
        viewHolder.dateView.text = timeLabel
        viewHolder.nameView.text = name
    }

}
