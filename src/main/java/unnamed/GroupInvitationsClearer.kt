/*
 * Rx Action that hides the container in the declineAll picker, sets the cached group-invitation
 * count to 0, and broadcasts countersUpdated so listeners of that action hear of the change.
 */
package unnamed

import io.reactivex.functions.Action

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.session.CountersCache

internal class GroupInvitationsClearer(private val dialogClickListener: DialogClickListener) : Action {

        override fun run() {
            val layout = dialogClickListener.declineAll.picker.findViewById<LinearLayout>(ViewIds.container)
            layout.visibility = View.GONE
            CountersCache.getInstance().setGroupInvitations(0)
            Broadcasts.broadcastAction("countersUpdated")
        }
    }
