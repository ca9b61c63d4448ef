package unnamed

import io.reactivex.functions.Consumer

/** A failed group load: hides the progress, logs the error and shows the generic error. */
internal class GroupErrorConsumer(private val owner: PostViewBinder) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        owner.activity.hideProgressSafely()
        Logger.logError(error)
        owner.activity.showGenericError()
    }
}
