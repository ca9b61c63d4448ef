/*
 * Shared callback with no arguments that does nothing when invoked.
 */
package mewe.emoji.picker

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
