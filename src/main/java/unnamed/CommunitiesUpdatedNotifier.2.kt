package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.broadcastAction

/**
 * Each run broadcasts the communitiesUpdated action once.
 */
internal object CommunitiesUpdatedNotifier : Action {
    override fun run() {
        broadcastAction("communitiesUpdated")
    }
}
