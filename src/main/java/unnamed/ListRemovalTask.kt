/*
 * Action that removes the matching wrappers from the repository's in-memory cache, then deletes
 * the id from its data source.
 */
package unnamed

import io.reactivex.functions.Action

internal class ListRemovalTask(private val repository: WrapperRepository, val id: String) : Action {

    override fun run() {
        WrapperRepository.getCachedWrappersOf(repository).removeAll(WrapperIdMatcher2(this))
        WrapperRepository.getDataSourceOf(repository).deleteById(id)
    }
}
