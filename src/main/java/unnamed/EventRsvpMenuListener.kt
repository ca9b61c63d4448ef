/*
 * Turns the three RSVP menu items into status strings for the callback. Any other item calls
 * nothing, yet returning true still marks the click as handled.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyvovel.pro.R

internal class EventRsvpMenuListener(private val callback: (eventStatus: String) -> Unit): PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_going -> callback("Attending")
            R.id.action_interested -> callback("Interested")
            R.id.action_not_going -> callback("NotAttending")
        }
        return true
    }

}
