/*
 * Holds the views of one birthday row in a RecyclerView, looked up once when the holder is built.
 * It routes taps to the list presenter: a tap on the whole row goes through one listener and a tap
 * on the chat icon through another.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds

class BirthdayEventViewHolder(itemView: View, presenter: ListPresenter) : RecyclerView.ViewHolder(itemView) {

    val chatButton: ImageView = itemView.findViewById(ViewIds.ivChat)

    val eventImageView: ImageView = itemView.findViewById(ViewIds.ivEventImage)

    val dateView: TextView = itemView.findViewById(ViewIds.tvDate)

    val nameView: TextView = itemView.findViewById(ViewIds.tvName)

    /**
     * Both listeners get the row view and the presenter rather than a position.
     */
    init {
        itemView.setOnClickListener(TagClickListener(itemView, presenter))
        chatButton.setOnClickListener(ChatButtonClickListener(itemView, presenter))
    }
}
