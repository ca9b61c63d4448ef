/*
 * An Rx mapping step that narrows a CommunitiesResult.
 */
package unnamed

import io.reactivex.functions.Function

class CommunityFilter2(private val source: CommunityRepositoryImpl) : Function<CommunitiesRepository.CommunitiesResult, CommunitiesRepository.CommunitiesResult> {

    override fun apply(result: CommunitiesRepository.CommunitiesResult) : CommunitiesRepository.CommunitiesResult {
        // typeFilter is read on every apply, so later results use the source's current filter.
        // Only confirmed entries are filtered; unconfirmed ones pass through unchanged.
        val typeFilter = source.typeFilter
        return CommunitiesRepository.CommunitiesResult(
                result.confirmed.filter { typeFilter.matches(it) },
                result.unconfirmed)
    }
}
