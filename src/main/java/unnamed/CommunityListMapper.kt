/*
 * Wraps a list of communities in a communities result, always passing an empty list as the second
 * value.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Community

private object CommunityListMapper : Function<List<Community>, CommunitiesRepository.CommunitiesResult> {
    override fun apply(it: List<Community>): CommunitiesRepository.CommunitiesResult {
        return CommunitiesRepository.CommunitiesResult(it, emptyList())
    }
}
