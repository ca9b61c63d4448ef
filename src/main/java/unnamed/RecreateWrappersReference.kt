/*
 * A function object that hands a list of wrappers to the repository's replaceWrappers and returns
 * nothing.
 */
package unnamed

import com.cyvovel.sqlite.model.Wrapper

internal class RecreateWrappersReference(private val receiver: WrapperRepository2) : (List<Wrapper>) -> Unit {
    override fun invoke(list: List<Wrapper>) {
        receiver.replaceWrappers(list)
    }
}
