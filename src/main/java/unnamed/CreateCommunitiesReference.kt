/*
 * Function adapter that inserts each received community list through receiver, which must be
 * non-null when invoked.
 */
package unnamed

import com.cyvovel.sqlite.model.Community

class CreateCommunitiesReference(private val receiver: CommunityDatabase?) : Function1<List<Community>, Unit> {

    fun createCommunities(p1: List<Community>) {
        receiver!!.insertAll(p1)
    }

    override fun invoke(p1: List<Community>) {
        createCommunities(p1)
    }

}
