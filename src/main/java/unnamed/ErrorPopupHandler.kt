/*
 * On a stream error, hides the progress of the adapter's activity if one is attached.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class ErrorPopupHandler(private val adapter: UserEmojiListAdapter) :
  Consumer<Throwable> {

  override fun accept(err: Throwable?) {
    adapter.baseActivity?.hideProgressSafely()
  }
}
