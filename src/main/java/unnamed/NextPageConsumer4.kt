/*
 * Receives a confirmed communities page and stores its next-page href on the repository, storing
 * null when the links or the next page are missing.
 */
package unnamed

import com.cyvovel.model.community.NetworkCommunities

class NextPageConsumer4(private val presenter: CommunityRepository) :
    ValueConsumer<NetworkCommunities.Confirmed> {

    override fun accept(confirmed: NetworkCommunities.Confirmed) {
        presenter.nextPageUrl = confirmed._links?.nextPage?.href
    }
}
