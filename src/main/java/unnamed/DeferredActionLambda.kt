/*
 * Wraps a highlight request for one position as a no-argument function, so it can run later.
 */
package unnamed

internal class DeferredActionLambda(
    private val owner: HighlightController,
    private val position: Int,
    private val callback: ((Any?) -> Unit)) : (() -> Unit) {
    override fun invoke() {
        owner.scheduleHighlightOf(position, callback)
    }
}
