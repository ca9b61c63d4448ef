/*
 * Logs a failed emoji removal and, when the base activity is available, shows a generic try-again
 * message.
 */
package unnamed

import com.cyvovel.pro.R

internal class RemoveEmojiErrorHandler(private val owner: PopupMenuItemClickListener) : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
    Logger.e(p1, "Error during removing emoji")
    owner.owner.owner.baseActivity?.showInfoResource(R.string.common_something_went_wrong_try_again)
  }

}
