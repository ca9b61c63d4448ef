package unnamed

import com.cyvovel.ui.component.ListProgressView

internal class CollectionRefresher(private val owner: EventListFragment,
                                   private val result: MutableList<*>) : Runnable {

    override fun run() {
        // Items are replaced first; an empty list hides progress, a non-empty one resubscribes.
        owner.adapter.setItems(result)
        if (result.isEmpty()) {
            ListProgressView.hideProgress(owner.dialog)
        } else {
            owner.resubscribe()
        }
    }

}
