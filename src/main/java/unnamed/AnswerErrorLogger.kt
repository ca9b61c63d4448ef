package unnamed

import io.reactivex.functions.Consumer

/** Logs a failed answer lookup; the answers screen keeps what it shows. */
internal object AnswerErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.e(t)
    }
}
