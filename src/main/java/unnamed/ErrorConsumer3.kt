/*
 * Logs a load error, then tells the presenter's view, if one is set, that loading failed.
 */
package unnamed

internal class ErrorConsumer3<T>(private val presenter: PagePresenter) : ValueConsumer<Throwable?> {
    override fun accept(e: Throwable?) {
        Logger.logError(e)
        presenter.view?.onLoadFailed()
    }
}
