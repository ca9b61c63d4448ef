/*
 * Stateless Rx Action that deletes the unread counters whenever it runs.
 */
package unnamed

import io.reactivex.functions.Action

internal object WorkRunnable : Action {
    override fun run() {
        UnreadCountersClient.deleteUnreadCounters()
    }
}
