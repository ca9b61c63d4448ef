/*
 * Shared callback taking an Int that ignores its argument and does nothing.
 */
package mewe.emoji.picker

internal object NoOpIntAction : (Int) -> Unit {

    override fun invoke(i: Int) {}
}
