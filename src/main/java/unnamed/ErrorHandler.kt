package unnamed

import com.cyvovel.ui.base.BaseActivity

/**
 * Implements Function1 so it can be passed wherever a (Throwable) -> Unit is expected.
 */
internal class ErrorHandler(private val view: BaseActivity) : Function1<Throwable, Unit> {

    fun onError(error: Throwable) {
        // Hides the progress indicator before showing the generic error.
        view.hideProgressSafely()
        view.showGenericError()
    }

    override fun invoke(p1: Throwable) {
        onError(p1)
    }
}
