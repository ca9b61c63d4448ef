/*
 * On a tap, opens a popup menu of user emoji actions anchored to the holder's options view and
 * hands item clicks to PopupMenuItemClickListener.
 */
package unnamed

import android.view.View
import android.widget.PopupMenu

import com.cyvovel.pro.R

internal class EmojiMenuClickListener(val item: PageActionHandler.PageAction, val owner: UserEmojiListAdapter, val userHolder: UserViewHolder2, val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = userHolder.itemView.context
        val popup = PopupMenu(context, userHolder.options)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_user_emojis, popup.menu)
        popup.setOnMenuItemClickListener(PopupMenuItemClickListener(this))
        popup.show()
    }
}
