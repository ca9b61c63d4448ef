/*
 * Keeps wrappers in a database-backed data source plus an in-memory list, and sends mute, dismiss
 * and reload requests to the network client. Mute and dismiss first drop the matching wrappers
 * from the in-memory list, then run the network request. That removal happens at subscribe time
 * and is not undone if the request fails. Counter updates, saves and single reads go straight to
 * the data source.
 */
package unnamed

import com.cyvovel.model.entity.group.WrappersDismissBody
import com.cyvovel.sqlite.model.Wrapper
import io.reactivex.Completable
import io.reactivex.Observable

@JvmSuppressWildcards
class WrapperRepository(internal val dataSource: WrapperRepository2,
                        private val networkClient: WrappersApi) : WrapperDao {

    /**
     * Filled only by the database stream in dbCache, so it stays empty until something subscribes
     * to dbCache, for example observeAll(true).
     */
    private val cachedWrappers by lazy {
        ArrayList<Wrapper>()
    }

    /**
     * just(false).switchMap waits to subscribe to the database until first use.
     * replay(1).refCount() shares that subscription and replays the latest list.
     * Each list read is kept in cachedWrappers, which the alerts screen pages through (observeAll(false)).
     */
    private val dbCache by lazy {
        Observable.just(false)
                .switchMap { dataSource.observeWrappers().doOnNext { cachedWrappers.clear(); cachedWrappers.addAll(it) } }
                .replay(1)
                .refCount()
    }

    override fun muteGroupWrappers(groupId: String): Completable {
        return Completable.fromAction { cachedWrappers.removeIf { it.type() == Wrapper.Type.GROUP && it.id() == groupId } }
                .andThen(networkClient.muteWrappersForGroup(groupId))
    }

    override fun updateCounters(postsCount: Int, lastActivity: Long, id: String) {
        dataSource.updateWrapper(id, postsCount, lastActivity)
    }

    override fun getSync(groupId: String): Wrapper? {
        return dataSource.getWrapper(groupId)
    }

    override fun save(wrapper: Wrapper) {
        dataSource.saveWrapper(wrapper)
    }

    /**
     * Clears only the in-memory copy; database rows stay, and the next database emission refills
     * it.
     */
    override fun clearCache() {
        cachedWrappers.clear()
    }

    /**
     * Empties the in-memory copy, then sends a dismiss body built with true.
     */
    override fun dismissAll(): Completable {
        return Completable.fromAction { cachedWrappers.clear() }
                .andThen(networkClient.dismissWrappers(WrappersDismissBody(true)))
    }

    /**
     * Fetches all wrappers, extracts and converts the list, and replaces the stored set. The
     * replaceWrappers result is discarded, so only completion or an error reaches the caller.
     */
    override fun reloadAll(): Completable {
        return networkClient.getAllWrappers()
                .map(WrappersListExtractor)
                .map(WrapperConverter::toWrappers)
                .map(dataSource::replaceWrappers)
                .toCompletable()
    }

    override fun mutePageWrappers(pageId: String): Completable {
        return Completable.fromAction { cachedWrappers.removeIf { it.type() == Wrapper.Type.PAGE && it.id() == pageId } }
                .andThen(networkClient.muteWrappersForPage(pageId))
    }

    /**
     * With true, takes the newest database list once and keeps only wrappers that have a positive
     * postsCount and a non-empty name, so one with postsCount 0 is dropped. With false, emits an
     * unfiltered copy of the in-memory list, so later removals don't change the list already
     * emitted.
     */
    override fun observeAll(fetchedAtLeastOnce: Boolean): Observable<List<Wrapper>> {
        return if (fetchedAtLeastOnce) {
            dbCache
                    .take(1)
                    .map { list -> list.filter { it.postsCount() > 0 && it.name().isNotEmpty() } }
        } else {
            Observable.just(ArrayList(cachedWrappers))
        }
    }

    override fun dismiss(groupIds: List<String>, pageIds: List<String>): Completable {
        // Each id list is sent only if at least one entry is non-empty, otherwise null. pageIds
        // [""] sends null, while groupIds ["g1", ""] is sent whole. The in-memory removal still
        // uses the original lists.
        val pageIdsToSend = if (pageIds.any { it.isNotEmpty() }) pageIds else null
        val groupIdsToSend = if (groupIds.any { it.isNotEmpty() }) groupIds else null

        return Completable.fromAction {
            cachedWrappers.removeIf {
                // A wrapper's id is its page's or group's id: a page wrapper matches only on
                // pageIds, any other on groupIds.
                if (it.type() == Wrapper.Type.PAGE) pageIds.contains(it.id()) else
                    groupIds.contains(it.id())
            }
        }.andThen(networkClient.dismissWrappers(WrappersDismissBody(null, groupIdsToSend, pageIdsToSend)))
    }
}
