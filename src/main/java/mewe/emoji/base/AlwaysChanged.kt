/*
 * Comparison function that treats every pair of values as changed.
 */
package mewe.emoji.base

internal object AlwaysChanged : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean = true
}
