/*
 * Each run broadcasts a counters update, then a chat threads update.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts

internal object CountersUpdateAction : Action {
    public override fun run() {
        Broadcasts.broadcastAction("countersUpdated")
        Broadcasts.broadcastAction("chatThreadsUpdated")
    }
}
