/*
 * Binds the loaded wrappers at the stored position on the presenter, then tells its view they
 * loaded.
 */
package unnamed

import com.cyvovel.sqlite.model.Wrapper

internal class WrapperListConsumer<T>(private val owner: WrapperPagerPresenter, private val position: Int) : ValueConsumer<List<Wrapper>> {
    override fun accept(list: List<Wrapper>) {
        owner.bindWrappers(list, position)
        owner.view.onWrappersLoaded()
    }

}
