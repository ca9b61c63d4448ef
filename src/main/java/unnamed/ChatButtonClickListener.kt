package unnamed

import android.view.View

/**
 * The chat icon of a birthday row: opens a chat with the person in the row's tag. An untagged
 * row does nothing.
 */
internal class ChatButtonClickListener(private val view: View, private val callback: ListPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = view.tag as EventBirthdayViewItem?
        if (item != null) {
            callback.openChat(item.getId())
        }
    }
}
