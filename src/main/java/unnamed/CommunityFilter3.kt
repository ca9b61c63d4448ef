package unnamed

import com.cyvovel.sqlite.model.Community

/**
 * Predicate over communities; each implementation defines what counts as a match.
 */
interface CommunityFilter3 {
    fun matches(community: Community): Boolean
}
