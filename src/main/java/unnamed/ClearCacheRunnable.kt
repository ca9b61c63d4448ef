/*
 * Rx action that empties the owner's cached wrappers, then reads its data source's all property.
 */
package unnamed

import io.reactivex.functions.Action

private class ClearCacheRunnable(private val owner: WrapperRepository) : Action {
    override fun run() {
        owner.cachedWrappers.clear()
        owner.dataSource.all
    }
}
