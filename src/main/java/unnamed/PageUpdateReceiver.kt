package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvovel.sqlite.model.Page

class PageUpdateReceiver internal constructor(internal val owner: PageInfoFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Broadcasts with a null intent are ignored.
        intent
                ?: return

        when (intent.action) {
            "pageUpdated" -> {
                // A "pageUpdated" broadcast without a "page" extra is ignored.
                val page = intent.getParcelableExtra<Page>("page") ?: return
                // The footer's enabled state stands for the old admin status, so it must be read
                // before setPage.
                val wasAdmin = owner.isFooterEnabled()
                // Owners are treated as admins.
                val isAdmin = (page.isAdmin || page.isOwner)
                owner.setPage(page)

                // The footer only changes when the admin status of the page changed
                if (wasAdmin != isAdmin) {
                    if (isAdmin) {
                        owner.callSetupShareView()
                        // The footer view is fetched when needed; the !! throws if the fragment
                        // has none at that moment.
                        owner.footerController.setViewProvider(object : FeedFooterView.ViewProvider {
                            override val feedFooter: FeedFooterView
                                get() = this@PageUpdateReceiver.owner.feedFooterView!!
                        })
                        owner.footerController.enable()
                    } else {
                        owner.footerController.disable()
                    }
                }
            }
            "reloadPageFeeds" -> {
                owner.reload()
            }
        }
    }
}
