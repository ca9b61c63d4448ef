/*
 * A CommunityPredicate that accepts every community, so nothing is filtered out.
 */
package unnamed

import com.cyvovel.sqlite.model.Community

class AllCommunitiesFilter : CommunityPredicate {
    override fun matches(community: Community): Boolean {
        return true
    }
}
