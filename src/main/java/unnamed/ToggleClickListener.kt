package unnamed

import android.view.View

internal class ToggleClickListener(private val owner: EventPickingViewHolder, private val callback: ListPresenter, private val view: View) : View.OnClickListener {
    override fun onClick(view: View) {
        // A click while checked only unchecks and clears the picked event; it never selects an item in that case.
        if (owner.checkBox.isChecked) {
            callback.clearSelectedEvent()
            owner.checkBox.isChecked = false
        } else {
            // Reads the tag of the view given at construction, not the clicked view; a missing tag
            // makes the click a no-op.
            val item = this.view.tag as EventPickingItem?
            if (item != null) {
                callback.selectEvent(item.groupId, item.id, item.name, item.color)
            }
        }
    }
}
