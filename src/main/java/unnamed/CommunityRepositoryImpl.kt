/*
 * Builds community results from a network source and a local database, exposing them as RxJava
 * Single and Maybe streams. getCommunities waits on both a network fetch and reloadAll of the
 * wrapper DAO, and returns only the network result. loadCommunitiesResult combines the confirmed
 * and unconfirmed lists from the database. loadUnconfirmedCommunities fetches from the network and
 * hands each result to the database source before mapping it.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.sqlite.model.Community

class CommunityRepositoryImpl(
        internal val communityDBDataSource: CommunityDatabase,
        private val wrapperRepository: WrapperDao,
        private val communityNetworkSource: CommunitiesApi2,
        internal val typeFilter: CommunityPredicate
    ) : CommunitiesRepository {

    override fun getCommunities() : Single<CommunitiesRepository.CommunitiesResult> {
        val communities = communityNetworkSource.getCommunities()
                .doOnSuccess(SuggestionsConsumer(this))
                .map(CommunityFilter2(this))
        val reloading = wrapperRepository.reloadAll()
        // reloadAll yields a Completable. toSingleDefault turns its completion into a placeholder
        // result so it can be zipped, and the map below discards that placeholder.
        val reloadResult = reloading.toSingleDefault(CommunitiesRepository.CommunitiesResult(emptyList(), emptyList()))
        val result = safeZip(communities, reloadResult)
                .map { it.first }
        return result
    }

    override fun loadCommunitiesResult(): Maybe<CommunitiesRepository.CommunitiesResult> {
        val confirmed = communityDBDataSource.getConfirmedCommunities()
                .map(CommunityFilter(this))
        val result = safeZip(confirmed, communityDBDataSource.getUnconfirmedCommunities())
                // Only a pair with no community at all is dropped.
                .filter { it.first.isNotEmpty() || it.second.isNotEmpty() }
                .map(CommunityPairMapper)
        return result
    }

    override fun loadUnconfirmedCommunities(): Maybe<List<Community>> {
        val fetched = communityNetworkSource.fetchCommunities()
        val createCommunities = CreateCommunitiesReference(communityDBDataSource)
        val result = fetched.doOnSuccess(FunctionConsumer3(createCommunities))
                .map(CommunityFilterMapper(this))
        return result
    }

}
