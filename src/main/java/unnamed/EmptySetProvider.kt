/*
 * Supplies a new, empty mutable set of strings on each call, so callers never share one.
 */
package unnamed

internal object EmptySetProvider : Function0<HashSet<String>> {
    override fun invoke(): HashSet<String> = HashSet()
}
