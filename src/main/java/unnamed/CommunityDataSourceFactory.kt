/*
 * Picks which communities repository to build from the fragment mode, group ID and community type,
 * creating only the Retrofit API that choice needs.
 */
package unnamed

import com.cyvovel.sqlite.model.Community
import com.cyvovel.ui.fragment.CommunitiesFragment
import com.cyvovel.util.TeamColorHelper
import retrofit2.Retrofit

class CommunityDataSourceFactory constructor(
        private val fragmentType: CommunitiesFragment.Mode,
        private val groupId: String?,
        private val communityTypeFilter: CommunityPredicate,
        private val communityType: Community.Type) {

    fun createDataSource(communityDataSource: CommunityDatabase, wrapperRepository: WrapperDao, retrofit: Retrofit): CommunitiesRepository {
        // The team color is read once per call and passed to the sources that take it.
        val teamColor = TeamColorHelper.getTeamColor()

        // Single selection with a non-empty groupId loads the groups that can be added to that
        // group. With a null or empty groupId, single selection falls through to the type-based
        // choice below.
        if(fragmentType == CommunitiesFragment.Mode.SINGLE_SELECTION && !groupId.isNullOrEmpty()) {
            val url = "/api/v2/pro/groups/to-add/$groupId?contactDetails=false"
            val groupsApi = retrofit.create(GroupsApi::class.java)
            return CommunityGroupsProvider(url, groupsApi, teamColor)
        }
        // Only browsing combines the local database, the wrapper DAO and the type filter with a
        // remote repository.
        if(fragmentType == CommunitiesFragment.Mode.BROWSING) {
            val communitiesApi = retrofit.create(CommunitiesApi::class.java)
            val communityRepository = CommunityRepository(communitiesApi, teamColor)
            return CommunityRepositoryImpl(communityDataSource, wrapperRepository, communityRepository, communityTypeFilter)
        }

        // Every other case ends here: pages come from the administrated-pages API, and any other
        // type comes from the groups API.
        return if(communityType == Community.Type.PAGE) {
            val pagesApi = retrofit.create(AdministratedPagesApi::class.java)
            CommunityPagesSource(pagesApi)
        } else {
            val groupsApi = retrofit.create(GroupsApi::class.java)
            CommunityRepositoryImpl2(communityDataSource, groupsApi, teamColor)
        }

    }
}
