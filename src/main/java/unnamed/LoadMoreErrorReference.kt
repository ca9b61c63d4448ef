/*
 * Lets a presenter method be passed as a plain (Throwable) -> Unit function, holding the presenter
 * as receiver.
 */
package unnamed

/**
 * Reference to [PhotoStreamPresenter.handleLoadMoreError].
 */
internal class LoadMoreErrorReference(private val receiver: PhotoStreamPresenter) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = receiver.handleLoadMoreError(p1)
}
