/*
 * Turns a NetworkCommunities response into a CommunitiesResult, mapping confirmed communities with
 * true and invitations, in reversed order, with false, and saves the next-page link on the
 * repository.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.community.NetworkCommunities

internal class CommunitiesMapper(private val viewModel: CommunityRepository) : Function<NetworkCommunities, CommunitiesRepository.CommunitiesResult> {
    override fun apply(value: NetworkCommunities): CommunitiesRepository.CommunitiesResult {
        val confirmed = value.confirmed
        // This stays null when there are no links or no next page, which leaves nextPageUrl null.
        viewModel.nextPageUrl = confirmed._links?.nextPage?.href

        val communities = viewModel.mapCommunities(confirmed.communities, true)
        val invitations = viewModel.mapCommunities(value.invitations.invitations.reversed(), false)

        return CommunitiesRepository.CommunitiesResult(communities, invitations)
    }
}
