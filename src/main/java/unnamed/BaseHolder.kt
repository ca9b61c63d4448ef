package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Base holder limited to EmojiItem types. Subclasses fix the item type and bind it.
 */
abstract class BaseHolder<T : EmojiPickerAdapter.EmojiItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
