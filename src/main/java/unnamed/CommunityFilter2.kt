package unnamed

import io.reactivex.functions.Function

class CommunityFilter2(private val source: CommunityRepositoryImpl) : Function<CommunityRepository.CommunitiesResult, CommunityRepository.CommunitiesResult> {

    override fun apply(result: CommunityRepository.CommunitiesResult) : CommunityRepository.CommunitiesResult {
        val typeFilter = CommunityRepositoryImpl.typeFilter(source)
        // Only confirmed communities are filtered by type; unconfirmed ones pass through
        // unchanged.
        return CommunityRepository.CommunitiesResult(
                result.confirmed.filter { typeFilter.matches(it) },
                result.unconfirmed)
    }
}
