/*
 * A single shared function object that does nothing when invoked.
 */
package unnamed

internal object NoOpAction : () -> Unit {
    override operator fun invoke() {}
}
