/*
 * Callback that takes any value and has no effect when called.
 */
package unnamed

internal object NoOpAction2 : (Any) -> Unit {

    override fun invoke(untitled: Any) {
        // Does nothing.
    }

}
