package unnamed

import android.view.View

/** A long press on an emoji of the picker, with the adapter that shows it. */
interface EmojiItemClickListener2 {
    fun onEmojiLongClick(position: Int, emojiKey: EmojiKey?, view: View?, adapter: EmojiPickerAdapter)
}
