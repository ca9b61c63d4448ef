/*
 * Matches pairs whose style is the very same TextStyle instance, compared by identity.
 */
package unnamed

internal class SecondMatchesPredicate(private val target: TextStyle) : (Pair<IntRange, TextStyle>) -> Boolean {
    override fun invoke(pair: Pair<IntRange, TextStyle>): Boolean {
        return pair.second === target
    }

}
