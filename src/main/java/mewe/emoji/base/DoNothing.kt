/*
 * Function object that takes any single value and ignores it.
 */
package mewe.emoji.base

internal object DoNothing : (Any?) -> Unit {
    override fun invoke(t: Any?) { /* nothing */
    }
}
