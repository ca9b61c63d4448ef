package unnamed

/**
 * Matches the pairs whose style is [owner].
 */
internal class SameOwnerPredicate(private val owner: TextStyle) :
        (Pair<IntRange, TextStyle>) -> Boolean {

    override fun invoke(untitled: Pair<IntRange, TextStyle>): Boolean {
        // Identity check: an equal but distinct TextStyle instance does not match.
        return untitled.second === owner
    }

}
