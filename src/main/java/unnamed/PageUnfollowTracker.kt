/*
 * After an unfollow completes, broadcasts the page id under pageUnFollow and then a
 * communitiesUpdated action.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts

internal class PageUnfollowTracker(private val owner: PagePresenter) : Action {

    override fun run() {
        Broadcasts.broadcastExtra("pageUnFollow", "pageId", owner.pageId)
        Broadcasts.broadcastAction("communitiesUpdated")
    }
}
