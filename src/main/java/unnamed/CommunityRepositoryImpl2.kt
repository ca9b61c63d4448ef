/*
 * Turns confirmed groups from GroupsApi into Community rows one page at a time, and reads
 * confirmed groups cached in CommunityDatabase. getCommunities resets paging and fetches from
 * offset 0. loadUnconfirmedCommunities fetches the following pages from the stored offset until a
 * page comes back empty. The two paging fields change only inside the response mapping, so they
 * move only when a page arrives, and a failed request leaves them as they were.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.model.entity.group.NetworkGroup
import com.cyvovel.model.type.GroupPermissions
import com.cyvovel.sqlite.model.Community

class CommunityRepositoryImpl2(
 private val communityDBDataSource: CommunityDatabase,
 private val groupsClient: GroupsApi,
 private val colorOverride: Int?
) : CommunitiesRepository {

    /**
     * Next offset to request, counted in raw server groups.
     */
    private var loadedGroupsCount: Int = 0
    /**
     * Set once a page arrives empty; stops further page requests.
     */
    private var allLoaded: Boolean = false

    override fun getCommunities(): Single<CommunitiesRepository.CommunitiesResult> {
        // Resets paging so a fresh load starts again from the first page.
        loadedGroupsCount =  0
         allLoaded = false
        // The first page goes in as the first list and the second list is always empty.
        return getConfirmedGroups(0).map { CommunitiesRepository.CommunitiesResult(it, emptyList()) }
    }

    /**
     * Completes without a value when the database holds no confirmed groups, so callers can treat
     * empty as a cache miss.
     */
    override fun loadCommunitiesResult(): Maybe<CommunitiesRepository.CommunitiesResult> {
        return communityDBDataSource.getConfirmedGroups()
                .filter { it.isNotEmpty() }
                .map { CommunitiesRepository.CommunitiesResult(it, emptyList()) }
    }

    override fun loadUnconfirmedCommunities(): Maybe<List<Community>> {
        // Returns an empty Maybe after an empty page. Otherwise it continues from where the last
        // page ended: after a first page of 20 groups, this asks for offset 20.
        return if (allLoaded) Maybe.empty() else Maybe.fromSingle(getConfirmedGroups(loadedGroupsCount))
    }

    /**
     * One page of confirmed groups from offset from. The offset moves past the page, and an
     * empty page marks everything as loaded.
     */
    private fun getConfirmedGroups(from: Int): Single<List<Community>> {
        return groupsClient.getConfirmedGroups(from).map { response ->
            val groups = response.confirmedGroups ?: emptyList<NetworkGroup>()
            // The offset counts groups before universal ones are filtered out. From 20 with a
            // 15-group page it gives 35, even if some groups are dropped later.
            loadedGroupsCount = from + groups.size
            allLoaded = groups.isEmpty()
            toCommunities(groups, true)
        }
    }

    private fun toCommunities(networkGroups: List<NetworkGroup>, isConfirmed: Boolean): List<Community> {
        // Universal groups never become Community rows.
        val filteredGroups = networkGroups.filterTo(ArrayList()) { groupResponse -> !groupResponse.isUniversal }
        val communities = ArrayList<Community>(filteredGroups.size)
        for (group in filteredGroups) {
            // A non-null colorOverride replaces every group's own color. Post and comment rights
            // come from whether the permission names appear in the group's permission list.
            val community = Community.FACTORY.creator.create(
                    group.id,
                    group.name,
                    Community.Type.GROUP,
                    colorOverride ?: group.groupColor,
                    group._links.groupAvatar.href,
                    null,
                    group.permissions.contains(GroupPermissions.POST.toString()),
                    group.newPosts,
                    isConfirmed,
                    group.permissions.contains(GroupPermissions.COMMENT.toString()),
                    0,
                    false) as Community
            communities.add(community)
        }
        return communities
    }
}
