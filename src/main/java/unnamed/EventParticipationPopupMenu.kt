/*
 * Popup menu anchored to a view. It inflates the event participation menu and passes item clicks
 * to EventRsvpMenuListener with the given callback.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.PopupMenu

import com.cyvovel.pro.R

class EventParticipationPopupMenu(context: Context, view: View, callback: (String) -> Unit) : PopupMenu(context, view) {

    init {
        menuInflater.inflate(R.menu.menu_event_participation, menu)
        setOnMenuItemClickListener(EventRsvpMenuListener(callback))
    }

}
