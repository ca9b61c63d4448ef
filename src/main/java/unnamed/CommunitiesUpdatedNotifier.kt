package unnamed

import com.cyvovel.application.Broadcasts
import unnamed.Action

internal object CommunitiesUpdatedNotifier : Action {
    override fun run() {
        // Receivers must listen for this exact action string.
        Broadcasts.broadcastAction("communitiesUpdated")
    }
}
