/*
 * Keeps a PageInfoFragment in step with page broadcasts. A "pageUpdated" intent replaces the
 * fragment's page, and "reloadPageFeeds" triggers a refresh. A null intent, a missing page and any
 * other action are ignored.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvovel.sqlite.model.Page

class PageUpdateReceiver internal constructor(internal val owner: PageInfoFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        intent
                ?: return

        when (intent.action) {
            "pageUpdated" -> {
                val page = intent.getParcelableExtra<Page>("page") ?: return
                // This is read before owner.page is replaced, so it reflects the state shown
                // before this update.
                val wasAdmin = owner.isFooterEnabled()
                // Owners count as admins here too.
                val isAdmin = (page.isAdmin || page.isOwner)
                owner.page = page

                // The share header only changes when the admin status of the page changed
                if (wasAdmin != isAdmin) {
                    owner.updateShareHeader(isAdmin)
                }
            }
            "reloadPageFeeds" -> {
                owner.onRefresh()
            }
        }
    }
}
