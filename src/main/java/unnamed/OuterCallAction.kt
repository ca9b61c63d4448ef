/*
 * Runs the comment host's callback when invoked.
 */
package unnamed

internal class OuterCallAction(
    private val outer: CommentHost
) : () -> Unit {
    override fun invoke() {
        outer.callback.invoke()
    }
}
