/*
 * Loads the administered pages and turns them into Community rows, keeping the next-page link from
 * the last response. getCommunities fetches the first page from baseUrl.
 * loadUnconfirmedCommunities then fetches from the stored link. parseCommunities is the mapping
 * step both use, and it overwrites that link on every response, so loading the next page depends
 * on an earlier parse.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.model.entity.pages.NetworkPages
import com.cyvovel.sqlite.model.Community
import com.cyvovel.util.TeamColorHelper
class CommunityPagesSource(private val client: AdministratedPagesApi) : CommunitiesRepository {
    private val baseUrl: String by lazy(AdministeredPagesPath)
    // Next page link taken from the last loaded response
    private var nextPageUrl: String? = null

    override fun getCommunities(): Single<CommunitiesRepository.CommunitiesResult> {
        // The second list in the result is always empty here; only the parsed communities are
        // filled in.
        return client.getAdministratedPages(baseUrl).map(::parseCommunities).map { CommunitiesRepository.CommunitiesResult(it, listOf()) }
    }

    override fun loadCommunitiesResult(): Maybe<CommunitiesRepository.CommunitiesResult> {
        return Maybe.empty()
    }

    override fun loadUnconfirmedCommunities(): Maybe<List<Community>> {
        // A null or empty link means there is no further page, so the Maybe completes without a
        // value.
        return this.nextPageUrl?.takeIf { it.isNotEmpty() }
                ?.let { client.getAdministratedPages(it).map(::parseCommunities).toMaybe() }
                ?: Maybe.empty()
    }

    internal fun parseCommunities(pages: NetworkPages): List<Community> {
        // Set as a side effect of parsing. It becomes null when the response has no next link,
        // which ends paging.
        nextPageUrl = pages._links?.nextPage?.href
        // Cover and profile hrefs are kept as sent; an empty one leaves the image loader's default.
        return pages.pages.map { page ->
            Community.FACTORY.creator.create(page.id, page.name, Community.Type.PAGE, TeamColorHelper.getTeamColor(),
                    page._links.coverPhoto.href,
                    page._links.profilePhoto.href,
                    true, 0, true, true, 0L, page.isVerified) as Community
        }
    }

}
