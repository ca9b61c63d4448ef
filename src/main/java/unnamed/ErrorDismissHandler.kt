/*
 * Handles any throwable by ignoring it and showing the activity's generic error.
 */
package unnamed

import com.cyvovel.ui.base.BaseActivity

internal class ErrorDismissHandler(private val activity: BaseActivity) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        activity.showGenericError()
    }
}
