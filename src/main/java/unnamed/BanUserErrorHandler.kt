/*
 * Handles a failed ban by logging the throwable with Timber, then showing a retry message if the
 * owner chain still reaches a base activity.
 */
package unnamed

import timber.log.Timber

import com.cyvovel.pro.R

internal class BanUserErrorHandler(private val owner: PopupMenuItemClickListener) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        logError(it)
        val view = owner.owner.owner.baseActivity
        if (view != null) {
            view.showInfoResource(R.string.common_something_went_wrong_try_again)
        }
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable, "Error when banning user")
    }
}
