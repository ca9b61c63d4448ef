/*
 * Rx action that broadcasts the communitiesUpdated action each time it runs.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts

private object CommunitiesUpdatedTask : Action {

    override fun run() {
        Broadcasts.broadcastAction("communitiesUpdated")
    }
}
