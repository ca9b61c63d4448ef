package unnamed

import com.cyvovel.application.broadcastAction

/**
 * Each run broadcasts the communitiesUpdated action once.
 */
internal object CommunitiesUpdatedNotifier : Nfa {
    override fun run() {
        broadcastAction("communitiesUpdated")
    }
}
