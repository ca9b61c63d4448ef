/*
 * On swipe-to-refresh, resets the fragment's pagination, then subscribes the list again.
 */
package unnamed

import android.support.v4.widget.SwipeRefreshLayout

class RefreshListener(private val owner: UserEmojiListFragment) :
  SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    owner.pagination.reset()
    owner.callSubscribeList()
  }
}
