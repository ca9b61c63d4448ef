/*
 * Recycler view holder for one emoji cell in the picker. bind stores the item's emoji key, draws
 * it from the data store and shows a dot when the user has reacted with it. Taps and long presses
 * pass the stored key, the adapter position and the image view to whichever listeners were given.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import mewe.emoji.IdRes
import mewe.emoji.ui.bundle.visible

class EmojiViewHolder(
    view: View,
    private val emojiDataStore: EmojiDataStore,
    private val clickListener: EmojiClickListener2?,
    private val longClickListener: EmojiItemClickListener2?,
    private val adapter: EmojiPickerAdapter
) : BaseHolder<EmojiPickerAdapter.EmojiItem.EmojiKeyItem>(view), View.OnClickListener, View.OnLongClickListener {

    private var selectedEmoji: EmojiKey? = null
    private val imageView = view.findViewById<ImageView>(IdRes.emoji_itm_image_view)
    private val dotView = view.findViewById<View>(IdRes.emoji_itm_dot_view)

    init {
        // Handlers are attached only for non-null listeners, so without listeners the item view
        // gets no touch handler.
        if (clickListener != null) {
            itemView.setOnClickListener(this)
        }
        if (longClickListener != null) {
            itemView.setOnLongClickListener(this)
        }
    }

    override fun bind(emojiItem: EmojiPickerAdapter.EmojiItem.EmojiKeyItem) {
        selectedEmoji = emojiItem.emojiKey
        // selectedEmoji was set just above, so this !! fails only if the item's emojiKey is null.
        imageView.setImageDrawable(selectedEmoji!!.createDrawable(emojiDataStore))
        dotView.visible(emojiItem.userReacted)
    }

    override fun onClick(view: View) {
        if (clickListener != null) {
            // bind must run before a click, or the !! on selectedEmoji throws.
            clickListener.onItemClick(adapterPosition, selectedEmoji!!, imageView)
        }
    }

    override fun onLongClick(view: View): Boolean {
        if (longClickListener != null) {
            longClickListener.onEmojiLongClick(adapterPosition, selectedEmoji, imageView, adapter)
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
