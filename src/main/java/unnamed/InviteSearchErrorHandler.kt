package unnamed

import io.reactivex.functions.Consumer

/** A failed contact search leaves the list as it was; the error is logged. */
internal object InviteSearchErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
    }
}
