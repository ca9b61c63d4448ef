/*
 * Loads communities from CommunitiesApi and turns network records into Community rows.
 * getCommunities maps the first response through CommunitiesMapper. fetchCommunities then pages on
 * through the stored nextPageUrl, which each confirmed-page response overwrites.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.model.community.NetworkCommunity
import com.cyvovel.sqlite.model.Community
import com.cyvovel.util.TeamColorHelper

class CommunityRepository(private val client: CommunitiesApi, private val limit: Int?) : CommunitiesApi2 {
	/**
	 * Holds the next-page link; a null or empty value means no further page.
	 */
	internal var nextPageUrl: String? = null

	override fun getCommunities(): Single<CommunitiesRepository.CommunitiesResult> {
		return client.getCommunities()
				.map(CommunitiesMapper(this))
	}

	override fun fetchCommunities(): Maybe<List<Community>> {
		val nextPageUrl = this.nextPageUrl
		// With no usable link, nothing is requested and the Maybe completes empty.
		return if (nextPageUrl != null && !nextPageUrl.isEmpty()) {
			fetchConfirmedPage(nextPageUrl).toMaybe()
		} else {
			Maybe.empty()
		}
	}

	private fun fetchConfirmedPage(nextUrl: String): Single<List<Community>> {
		// The next-page link is stored before the mapper runs.
		return client.getConfirmedCommunities(nextUrl)
				.doOnSuccess { nextPageUrl = it._links?.nextPage?.href }
				.map(CommunitiesMapper2(this))
	}

	internal fun mapCommunities(networkCommunities: List<NetworkCommunity>, confirmed: Boolean): List<Community> {
		val communities = arrayListOf<Community>()
		for (networkCommunity in networkCommunities) {
			val type = Community.Type.fromString(networkCommunity.type)
			// The default team color is kept only when the community has no color object.
			var color = TeamColorHelper.getTeamColor()
			val colorObject = networkCommunity.community.color
			if (colorObject != null) {
				color = colorObject.getColor()
			}
			// Groups use the group avatar link as the cover, others the cover photo; only pages
			// swap empty cover or profile links for the default image.
			var coverImage = if (type === Community.Type.GROUP) networkCommunity.community._links.groupAvatar.href else networkCommunity.community._links.coverPhoto.href
			if (type === Community.Type.PAGE) {
				if (coverImage.isEmpty()) {
					coverImage = AssetUtils.defaultImageUrl()
				}
			}
			var profileImage = networkCommunity.community._links.profilePhoto.href
			if (type === Community.Type.PAGE) {
				if (profileImage.isEmpty()) {
					profileImage = AssetUtils.defaultImageUrl()
				}
			}
			// Missing data gives 0 new posts and a last visit of 0L; the confirmed flag is passed
			// through from the caller.
			val community = Community.FACTORY.creator.create(networkCommunity.community.id, networkCommunity.community.name, type, color, coverImage, profileImage, false, if (networkCommunity.data != null) networkCommunity.data.newPosts else 0, confirmed, false, if (networkCommunity.data != null) networkCommunity.data.lastVisit else 0L, networkCommunity.community
					.isVerified) as Community
			communities.add(community)
		}
		return communities
	}

}
