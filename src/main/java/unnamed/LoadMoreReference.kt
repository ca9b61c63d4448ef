/*
 * Callback form of fragment.loadMore, for code that takes a () -> Unit.
 */
package unnamed

private class LoadMoreReference constructor(private val fragment: UserEmojiListFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadMore()
    }
}
