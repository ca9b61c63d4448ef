/*
 * Sends the presenter the screen centre of the clicked view, along with the row's position and
 * wrapper.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

internal class GroupAlertClickListener constructor(private val holder: UserViewHolder3, private val adapter: GroupAlertAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = adapter.positionOf(holder)

        // NO_POSITION skips the call, so wrappers is never indexed with -1.
        if (position != RecyclerView.NO_POSITION) {
            val point = IntArray(2)
            view.getLocationOnScreen(point)
            val w = adapter.wrappers[position]
            adapter.presenter.onGroupAlertClicked(point[0] + (view.width / 2), point[1] + view.height / 2, position, w)
        }
    }

}
