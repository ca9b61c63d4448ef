/*
 * Replaces the repository's cached wrappers with each emitted list.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.sqlite.model.Wrapper

class ListUpdater(private val owner: WrapperListLoader) :
    Consumer<List<Wrapper>> {
  override fun accept(wrapperList: List<Wrapper>) {
    // Cleared first, so the cache holds only the latest list and never a mix with older items.
    owner.repository.cachedWrappers.clear()
    owner.repository.cachedWrappers.addAll(wrapperList)
  }
}
