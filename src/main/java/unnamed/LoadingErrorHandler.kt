/*
 * Reacts to any loading failure by showing the activity's generic error message.
 */
package unnamed

import com.cyvovel.ui.base.BaseActivity

class LoadingErrorHandler(private val view: BaseActivity) : (Throwable)->Unit {

    fun stopLoading(exception: Throwable) {
        // The exception is ignored, so every error produces the same message with argument false.
        view.showGenericErrorMessage(false)
    }

    override fun invoke(exception: Throwable) {
        stopLoading(exception)
    }
}
