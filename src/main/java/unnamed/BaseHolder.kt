package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Base holder limited to EmojiItem types. Subclasses fix the item type.
 */
abstract class BaseHolder<T: EmojiItem>(itemView: View) : RecyclerView.ViewHolder(itemView)
