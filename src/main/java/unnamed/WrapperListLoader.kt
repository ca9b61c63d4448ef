/*
 * Supplies the wrapper list as an Observable from the repository's cached wrappers, passing a
 * ListUpdater built on this loader.
 */
package unnamed

import io.reactivex.Observable

import com.cyvovel.sqlite.model.Wrapper

private class WrapperListLoader(private val repository: WrapperRepository) : () -> Observable<List<Wrapper>> {

    override fun invoke(): Observable<List<Wrapper>> {
        return repository.dataSource.cachedWrappers2.a(ListUpdater(this))
    }
}
