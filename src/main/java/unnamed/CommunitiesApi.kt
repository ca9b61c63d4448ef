package unnamed

import com.cyvovel.model.community.NetworkCommunities

interface CommunitiesApi {
    @Hpa("/api/v2/communities/frontpage?limit=30")
    fun getCommunities(): zfa<NetworkCommunities>

    /**
     * The annotation has no path, so the request address comes from url.
     */
    @Hpa
    fun getConfirmedCommunities(@Xpa url: String): zfa<NetworkCommunities.Confirmed>
}
