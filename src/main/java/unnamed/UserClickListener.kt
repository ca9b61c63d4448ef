package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

/** A tap on a user row opens that user (through the adapter's onItemClick). */
internal class UserClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: UserEmojiListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = adapter.toDataPosition(holder)
        val items = adapter.getItems()
        if (position in items.indices) adapter.notifyItemClick(items[position])
    }
}
