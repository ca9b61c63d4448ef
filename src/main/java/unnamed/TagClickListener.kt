package unnamed

import android.view.View

/**
 * Listens to view clicks and passes the values of the tagged [EventBirthdayViewItem] to the callback.
 */
internal class TagClickListener(private val view: View, private val callback: ListPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses the constructor's view tag, not v; an untagged view is ignored.
        val item = view.tag as EventBirthdayViewItem?
        if (item != null) {
            callback.openProfile(item.getId(), item.getName())
        }
    }
}
