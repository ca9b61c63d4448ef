package unnamed

import com.cyvovel.ui.base.BaseActivity
import io.reactivex.functions.Consumer

/**
 * Implements Function1 so it can be passed wherever a (Throwable) -> Unit is expected, and
 * Consumer for Rx subscribers.
 */
internal class ErrorHandler private constructor(private val activity: () -> BaseActivity?, private val showError: Boolean) :
    Function1<Throwable, Unit>, Consumer<Throwable> {

    constructor(view: BaseActivity) : this({ view }, true)

    /** For the emoji list, errors only hide progress; nothing happens without an activity. */
    constructor(adapter: UserEmojiListAdapter) : this({ adapter.baseActivity }, false)

    fun onError(error: Throwable) {
        // Hides the progress indicator before showing the generic error.
        val view = activity() ?: return
        view.hideProgressSafely()
        if (showError) {
            view.showGenericError()
        }
    }

    override fun invoke(p1: Throwable) {
        onError(p1)
    }

    override fun accept(error: Throwable) {
        onError(error)
    }
}
