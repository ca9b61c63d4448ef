/*
 * Acts as a function object that forwards each delivered list of wrappers to the host's setItems.
 */
package unnamed

import com.cyvovel.sqlite.model.Wrapper

class SetItemsReference(host: ItemSelectionListener): (List<Wrapper>) -> Unit {
    private val host = host
    fun onItemSelected(items: List<Wrapper>) {
        host.setItems(items)
    }

    override fun invoke(p1: List<Wrapper>) {
        onItemSelected(p1)
    }
}
