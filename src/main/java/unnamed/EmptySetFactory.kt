/*
 * Each invoke returns a new, empty HashSet of range and style pairs.
 */
package unnamed

internal object EmptySetFactory : () -> HashSet<Pair<IntRange, TextStyle>> {
    override fun invoke(): HashSet<Pair<IntRange, TextStyle>> {
        return HashSet()
    }
}
