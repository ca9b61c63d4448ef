package unnamed

import com.cyvovel.store.entity.BaseProduct

class EmptyProductSingle : zfa<List<BaseProduct>>() {
  /**
   * Always succeeds with an empty list and never errors.
   */
  override fun b(observer: Afa<in List<BaseProduct>>) {
    observer.onSuccess(emptyList())
  }
}
