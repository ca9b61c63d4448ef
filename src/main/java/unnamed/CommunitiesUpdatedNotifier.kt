/*
 * An Rx Action that sends the "communitiesUpdated" broadcast each time it runs.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts
internal object CommunitiesUpdatedNotifier : Action {
    override fun run() {
        Broadcasts.broadcastAction("communitiesUpdated")
    }
}
