/*
 * Declares a single test that answers true or false for a Community.
 */
package unnamed

import com.cyvovel.sqlite.model.Community

interface CommunityPredicate {
    fun matches(community: Community): Boolean
}
