/*
 * Maps a confirmed network communities response to Community models through the repository's
 * mapCommunities, passing true as its second argument.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.community.NetworkCommunities
import com.cyvovel.sqlite.model.Community

internal class CommunitiesMapper2(private val owner: CommunityRepository) : Function<NetworkCommunities.Confirmed, List<Community>> {

    override fun apply(it: NetworkCommunities.Confirmed): List<Community> {
        return owner.mapCommunities(it.communities, true)
    }
}
