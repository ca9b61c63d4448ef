/*
 * Rx Action that, when run, saves the current time as the last visit of the keyed community
 * through the repository's data source.
 */
package unnamed

import io.reactivex.functions.Action
internal class TimestampRunnable(private val owner: PageRepository, private val key: String) : Action {
    override fun run() {
        owner.communityDataSource.updateTimestamp(key, System.currentTimeMillis())
    }
}
