/*
 * Supplies pages from the local store first and falls back to the pages API when they are absent.
 * Network results are converted to Page rows and passed to callback objects built around this
 * repository. Follow and unfollow run their callbacks on subscribe, before the server answers. The
 * visit callback runs only after the request completes. getPagesByIds returns a plain list and
 * gathers every uncached page in one batch call.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.model.entity.batch.BatchRequest
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.pages.NetworkPageWithData
import com.cyvovel.model.entity.pages.PageUnseenNotificationsCount
import com.cyvovel.sqlite.model.Page

import java.util.ArrayList

class PageRepository(
    internal val pageDataSource: PageRepository2,
    internal val communityDataSource: CommunityDatabase,
    private val pagesClient: PageApi
) {

    companion object {

        /**
         * process() runs before any field is read. A null category or address gives null columns;
         * for example, a page with no category stores null category id, name and bucket id.
         */
        fun toPage(networkPage: NetworkPage, wrapper: Boolean): Page {
            networkPage.process()
            return Page.FACTORY.creator.create(
                networkPage.id,
                networkPage.name,
                networkPage.category?.id,
                networkPage.category?.name,
                networkPage.category?.bucketId,
                networkPage.urlId,

                networkPage.description,
                networkPage.website,
                networkPage.email,
                networkPage.phone,

                networkPage.address?.street,
                networkPage.address?.zipCode,
                networkPage.address?.cityAndState,
                networkPage.address?.country,

                networkPage.profilePhotoId,
                networkPage.coverPhotoId,

                networkPage._links.profilePhoto.href,
                networkPage._links.coverPhoto.href,

                networkPage.followers,
                networkPage.isFollower,
                networkPage.isOwner,
                networkPage.isAdmin,
                wrapper,
                networkPage.isBanned,
                networkPage.isVerified
            ) as Page
        }
    }

    /**
     * The store lookup runs when this method is called, not at subscription; the network Single is
     * subscribed only if that Maybe is empty.
     */
    fun getPage2(id: String): Maybe<Page> {
        return getCachedPage(id)
            .switchIfEmpty(getLoadedPage(id).toMaybe())
    }

    /**
     * Same cache-then-network order as getPage2, keyed by public id and mapped through PageMapper
     * instead.
     */
    fun getPageByPublicId(publicId: String): Maybe<Page> {
        return getCachedPageByPublicId(publicId)
            .switchIfEmpty(loadPageByPublicId(publicId).toMaybe())
    }

    private fun getCachedPageByPublicId(s: String): Maybe<Page> {
        val page = pageDataSource.findByPublicId(s)
        return if (page != null) Maybe.just(page) else Maybe.empty()
    }

    private fun loadPageByPublicId(s: String): Single<Page> {
        return pagesClient.getPageByPublicId(s)
            .map(PageMapper)
            .doOnSuccess(PageAcceptor(this))
    }

    fun getCachedPage(id: String): Maybe<Page> {
        val page = pageDataSource.findById(id)
        return if (page != null) Maybe.just(page) else Maybe.empty()
    }

    fun getLoadedPage(id: String): Single<Page> {
        return pagesClient.getPageById(id)
            .map(NetworkPageMapper)
            .doOnSuccess(PageConsumer(this))
    }

    /**
     * The callback runs on subscribe, so whatever it does happens before the response and whether
     * or not the follow succeeds.
     */
    fun followPage(id: String): Completable {
        return pagesClient.follow(id)
            .doOnSubscribe(MarkFollowedConsumer(this, id))
    }

    fun getUnseenNotificationsCount(id: String): Maybe<PageUnseenNotificationsCount> {
        return pagesClient.getUnseenNotificationsCount(id).toMaybe()
    }

    /**
     * TimestampRunnable runs only once the server call completes; on error it is skipped.
     */
    fun markPageVisited(id: String): Completable {
        return pagesClient.markVisited(id)
            .doOnComplete(TimestampRunnable(this, id))
    }

    /**
     * As with followPage, the callback runs on subscribe, ahead of and independent of the unfollow
     * result.
     */
    fun unfollowPage(id: String): Completable {
        return pagesClient
            .unfollow(id)
            .doOnSubscribe(ChannelCleanupConsumer(this, id))
    }

    /**
     * The store reads and any batch call happen on the calling thread, since a finished list is
     * returned.
     */
    fun getPagesByIds(ids: List<String>): List<Page> {
        val list = ArrayList<Page>()
        val missingIds = ArrayList<String>()
        list.addAll(ids.map {
            val cp = pageDataSource.findById(it)
            // When the store has no page the id is recorded as missing; for ids [a, b] with only a
            // cached, list gets pageA and missingIds gets [b].
            cp ?: missingIds.add(it)
            cp
        }.filterNotNull())
        if (missingIds.isNotEmpty()) {
            val batchRequests = missingIds.map {
                BatchRequest.get("/pages/page/$it", NetworkPageWithData::class.java)
            }
            // Responses without valid data are dropped, so the result can hold fewer pages than
            // ids. Cached pages come before loaded ones rather than in ids order.
            val responses = BatchRequestExecutor.executeBatches(batchRequests)
            responses
                .filter { it.hasValidData() }
                .mapTo(list) {
                    val page = (it.data as NetworkPageWithData).page
                    val community = (it.data as NetworkPageWithData).communityData
                    // A response without community data stores the page as not a wrapper.
                    toPage(page, community?.wrapper ?: false)
                }
        }
        return list

    }
}
