/*
 * On every scroll state change, idle included, calls the search view's scrollListener, which
 * setScrollListener assigns.
 */
package mewe.emoji.ui

import android.support.v7.widget.RecyclerView

class EmojiSearchScrollListener internal constructor(private val searchView: EmojiSearchView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        searchView.scrollListener.invoke()
    }
}
