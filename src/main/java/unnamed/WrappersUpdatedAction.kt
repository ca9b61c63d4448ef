package unnamed

import com.cyvovel.application.Broadcasts
import io.reactivex.functions.Action

/** After the stored wrappers change, screens listing them reload. */
object WrappersUpdatedAction : Action {
    override fun run() = Broadcasts.broadcastAction("communitiesUpdated")
}
