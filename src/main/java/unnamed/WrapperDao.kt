package unnamed

import com.cyvovel.sqlite.model.Wrapper
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The Completable methods are asynchronous, while updateState, save, getSync and clearCache return
 * their results directly.
 */
interface WrapperDao {
    fun getAll(): Completable
    fun mutePageWrappers(id: String): Completable
    fun getFiltered(modes: List<String>, states: List<String>): Completable
    fun observeAll(commitingId: Boolean): Observable<List<Wrapper>>
    fun updateState(mode: Int, wrapperId: Long, serverId: String)
    fun save(wrapper: Wrapper)
    /**
     * Returns null when no wrapper is found for the id.
     */
    fun getSync(id: String): Wrapper?
    fun clearCache()
    fun deleteAll(): Completable
    fun muteGroupWrappers(id: String): Completable
}
