package unnamed

import com.cyvovel.sqlite.model.Wrapper
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The Completable methods are asynchronous, while updateCounters, save, getSync and clearCache return
 * their results directly.
 */
interface WrapperDao {
    fun reloadAll(): Completable
    fun mutePageWrappers(id: String): Completable
    fun dismiss(groupIds: List<String>, pageIds: List<String>): Completable
    fun observeAll(fetchedAtLeastOnce: Boolean): Observable<List<Wrapper>>
    fun updateCounters(postsCount: Int, lastActivity: Long, id: String)
    fun save(wrapper: Wrapper)
    /**
     * Returns null when no wrapper is found for the id.
     */
    fun getSync(id: String): Wrapper?
    fun clearCache()
    fun dismissAll(): Completable
    fun muteGroupWrappers(id: String): Completable
}
