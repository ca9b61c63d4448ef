/*
 * Returns a new empty ArrayList of Wrapper on each call, so callers never share one list.
 */
package unnamed

import com.cyvovel.sqlite.model.Wrapper

internal object WrapperListFactory : () -> ArrayList<Wrapper> {
    override fun invoke(): ArrayList<Wrapper> {
        return arrayListOf()
    }
}
