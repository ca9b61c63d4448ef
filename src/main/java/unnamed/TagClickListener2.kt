/*
 * Opens a chat with the birthday user stored in the bound view's tag; an untagged view does
 * nothing.
 */
package unnamed

import android.view.View

private class TagClickListener2(private val view: View, private val callback: ListPresenter) : View.OnClickListener {
    override fun onClick(view: View) {
        val userItem = (this.view.tag) as EventBirthdayViewItem?
        if (userItem != null) {
            callback.openChat(userItem.getId())
        }
    }
}
