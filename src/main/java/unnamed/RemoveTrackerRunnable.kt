/*
 * Action that removes every cached wrapper matched by WrapperIdMatcher for this request id, then
 * calls dataSource.getSync with the same id.
 */
package unnamed

import io.reactivex.functions.Action

internal class RemoveTrackerRunnable constructor(private val owner: WrapperRepository, internal val
requestId: String) : Action {

    override fun run() {
        owner.cachedWrappers.removeAll(WrapperIdMatcher(this))
        owner.dataSource.getSync(requestId)
    }
}
