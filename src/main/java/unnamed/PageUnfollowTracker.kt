package unnamed

import com.cyvovel.application.Broadcasts

internal class PageUnfollowTracker(private val owner: PagePresenter) : Nfa {

    override fun run() {
        // Sends the unfollowed page id first, then the general communities update.
        Broadcasts.broadcastExtra("pageUnFollow", "pageId", owner.pageId)
        Broadcasts.broadcastAction("communitiesUpdated")
    }
}
