/*
 * Turns the server's list of groups a user can be invited to into local Community rows.
 * getCommunities sends baseUrl to the client, takes the group ids from the reply, loads those
 * groups through GroupActions, drops universal ones and maps each remaining group to a GROUP-typed
 * Community.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.model.entity.GroupsSimple
import com.cyvovel.sqlite.model.Community

class CommunityGroupsProvider(private val baseUrl: String, private val client: GroupsApi, private val groupColor: Int?) : CommunitiesRepository {

    /**
     * Both Maybe-returning loaders just return Maybe.empty(); only getCommunities calls the client,
     * and all its groups count as confirmed.
     */
    override fun loadUnconfirmedCommunities(): Maybe<List<Community>> = Maybe.empty()

    override fun getCommunities(): Single<CommunitiesRepository.CommunitiesResult> = client.getGroupsToInviteUser(baseUrl)
            .map { groups -> toCommunities(groups) }
            .map { CommunitiesRepository.CommunitiesResult(it, emptyList()) }

    override fun loadCommunitiesResult(): Maybe<CommunitiesRepository.CommunitiesResult> = Maybe.empty()

    private fun toCommunities(groups: GroupsSimple): List<Community> {
        // Only the ids are taken from the reply; names, colours, avatars and permissions come from
        // the groups GroupActions.loadGroups returns.
        val groupIds = groups.groups.map { it.id }
        return GroupActions.loadGroups(groupIds)
                .filter { !it.isUniversal }
                .map {
                    Community.FACTORY.creator.create(
                        it._id(),
                        it.name() ?: "",
                        Community.Type.GROUP,
                        groupColor ?: it.groupColor(),
                        it.groupAvatar(),
                        null,
                        it.canPost(),
                        it.newPosts(),
                        true,
                        it.canComment(),
                        0L,
                        false) as Community
                }
    }
}
