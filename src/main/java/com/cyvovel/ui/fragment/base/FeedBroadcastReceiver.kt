package com.cyvovel.ui.fragment.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.hostActivity

/**
 * Posts actions
 */
class FeedBroadcastReceiver(private val fragment: BaseFeedFragment) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    // Broadcasts that arrive before the fragment is initialized are ignored.
    if (!fragment.isInitialized) return

    val extra = intent.extras
    when (intent.action) {
      "reloadFeed" -> {
        // Fetches on a group or event id match; a null group id and a missing group extra also
        // match, since null equals null.
        if (fragment.group?._id() == extra?.getString("groupId") || (fragment.event?.id != null && fragment.event?.id == extra?.getString("eventId"))) {
          fragment.fetchPosts()
        }
      }
      "reloadAllFeed" -> fragment.fetchPosts()
      "feedUpdated" -> fragment.reloadCachedPosts()
      "cloudStorageLimitReached" -> fragment.hostActivity?.showInfoResource(R.string.common_cloud_limit_reached)
    }
  }
}
