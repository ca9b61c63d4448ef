package unnamed

import io.reactivex.functions.Consumer

/** A failed unfollow is logged and the page is shown again as the server has it. */
internal class UnfollowErrorHandler(private val owner: PagePresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.logError(t)
        owner.view.refresh2()
    }
}
