/*
 * Adapts a plain community list to the CommunitiesResult shape as an RxJava Function, so it can be
 * passed to map on a stream.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Community

internal object CommunityListMapper2 : Function<List<Community>, CommunitiesRepository.CommunitiesResult> {
    /**
     * Wraps the list unchanged; no community counts as unconfirmed.
     */
    override fun apply(list: List<Community>): CommunitiesRepository.CommunitiesResult {
        return CommunitiesRepository.CommunitiesResult(
            confirmed = list, unconfirmed = emptyList())
    }
}
