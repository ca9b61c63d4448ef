/*
 * Handles a page load error: it logs the error, then clears the selection when there is no
 * connection and shows the empty view for any other failure.
 */
package unnamed

internal class ErrorHandler2<T>(val owner: PagePresenter) : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        val networkError = NetworkError(t)
        Logger.log(networkError.throwable)
        if (networkError.isNoConnection()) {
            owner.view.clearSelection()
        } else {
            owner.view.showEmpty()
        }
    }
}
