/*
 * Puts the given EventListFragment into its loading state when invoked.
 */
package unnamed

internal class FeedRefreshLambda(private val fragment: EventListFragment) : Function0<Unit> {
    override fun invoke() {
        this.fragment.setLoadingState()
    }
}
