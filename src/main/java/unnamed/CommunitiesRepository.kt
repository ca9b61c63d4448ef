/*
 * Contract for loading communities, either as a confirmed and unconfirmed pair or as the
 * unconfirmed list alone. The Maybe loaders may complete without a value.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.sqlite.model.Community

interface CommunitiesRepository {

    fun loadCommunitiesResult(): Maybe<CommunitiesResult>

    fun loadUnconfirmedCommunities(): Maybe<List<Community>>

    fun getCommunities(): Single<CommunitiesResult>

    data class CommunitiesResult(val confirmed: List<Community>, val unconfirmed: List<Community>)
}
