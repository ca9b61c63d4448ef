package unnamed

import io.reactivex.Observable

import com.cyvovel.sqlite.model.Community

interface CommunitiesRepository {

    fun loadCommunitiesResult(): AsyncMaybe<CommunitiesResult>

    fun loadUnconfirmedCommunities(): AsyncMaybe<List<Community>>

    fun getCommunities(): Observable<CommunitiesResult>

    /**
     * One result keeps confirmed and unconfirmed communities in separate lists.
     */
    data class CommunitiesResult(val confirmed: List<Community>, val unconfirmed: List<Community>)
}
