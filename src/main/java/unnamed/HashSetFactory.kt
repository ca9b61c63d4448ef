/*
 * A singleton factory function that returns a new, empty HashSet of strings on each call.
 */
package unnamed

internal object HashSetFactory : () -> HashSet<String> {
    override fun invoke(): HashSet<String> {
        return HashSet()
    }
}
