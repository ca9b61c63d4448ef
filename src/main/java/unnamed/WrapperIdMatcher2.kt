/*
 * Predicate that is true for a Wrapper whose id equals the owning task's id, read fresh on each
 * call.
 */
package unnamed

import com.cyvovel.sqlite.model.Wrapper

internal class WrapperIdMatcher2(private val owner: ListRemovalTask) : (Wrapper) -> Boolean {

    fun matches(it: Wrapper): Boolean {
        return it.id() == this.owner.id
    }

    override fun invoke(p1: Wrapper): Boolean {
        return this.matches(p1)
    }

}
