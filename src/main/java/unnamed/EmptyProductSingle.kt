/*
 * A Single that succeeds at once with an empty product list for every subscriber.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.SingleObserver

import com.cyvovel.store.entity.BaseProduct

class EmptyProductSingle : Single<List<BaseProduct>>() {
  override fun subscribeActual(observer: SingleObserver<in List<BaseProduct>>) {
    observer.onSuccess(emptyList())
  }
}
