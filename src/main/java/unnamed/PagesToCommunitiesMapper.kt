/*
 * Wraps a CommunityPagesSource as a plain function, so callers can map NetworkPages to a Community
 * list through its parseCommunities method.
 */
package unnamed

import com.cyvovel.model.entity.pages.NetworkPages
import com.cyvovel.sqlite.model.Community

/**
 * Reference to [CommunityPagesSource.mapToModel], mapping `(NetworkPages) -> List<Community>`.
 */
internal class PagesToCommunitiesMapper(private val receiver: CommunityPagesSource) : (NetworkPages) -> List<Community> {

    override fun invoke(pages: NetworkPages): List<Community> = receiver.parseCommunities(pages)
}
