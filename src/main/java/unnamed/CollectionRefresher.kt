package unnamed

import com.cyvovel.ui.component.ListProgressView

internal class CollectionRefresher(private val owner: EventListFragment,
                                   private val result: List<ViewHolderBinder>) : Runnable {

    override fun run() {
        // Items are appended first; an empty list hides progress, a non-empty one resubscribes.
        owner.adapter.appendItems(result)
        if (result.isEmpty()) {
            ListProgressView.hideProgress(owner.footerProgress)
        } else {
            owner.resubscribe()
        }
    }

}
