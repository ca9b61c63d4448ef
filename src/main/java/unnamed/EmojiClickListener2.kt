package unnamed

import android.view.View

/** A tap on an emoji of the picker: its adapter position, the emoji, and its view. */
interface EmojiClickListener2 {
    fun onItemClick(position: Int, key: EmojiKey, view: View?)
}
