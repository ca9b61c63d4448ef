/*
 * Clicking an event row's overflow button shows a participation popup menu anchored to that view.
 */
package unnamed

import android.view.View

internal class OverflowMenuClickListener(val viewHolder: EventViewHolder, val presenter: ListPresenter) : View.OnClickListener {
    override fun onClick(view: View) {
        val pm = EventParticipationPopupMenu(view.context, view, ItemSelectHandler(this))
        pm.show()
    }
}
