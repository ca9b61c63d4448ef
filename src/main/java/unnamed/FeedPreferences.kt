package unnamed

import android.content.Context
import com.cyvovel.application.BaseApplication

/**
 * Whether a feed is ordered by latest comment ("comment") rather than by post time ("post", the
 * default), as stored under the FeedSettings field names.
 */
object FeedPreferences {
    enum class FeedSection(val key: String) {
        HOME("myWorldFeedOrder"), GROUP("groupsFeedOrder"), PRIVACY_MAIL("privacyMailFeedOrder"), PAGE("pageFeedOrder")
    }

    @JvmStatic
    fun isCommentOrdered(section: FeedSection): Boolean =
        BaseApplication.requireAppContext().getSharedPreferences("feed_settings", Context.MODE_PRIVATE)
            .getString(section.key, "post") == "comment"
}
