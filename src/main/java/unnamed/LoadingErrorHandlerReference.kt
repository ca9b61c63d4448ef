/*
 * Forwards a loading error to the owning fragment's handleLoadingError.
 */
package unnamed

internal class LoadingErrorHandlerReference(private val owner: UserEmojiListFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.handleLoadingError(error)
    }
}
