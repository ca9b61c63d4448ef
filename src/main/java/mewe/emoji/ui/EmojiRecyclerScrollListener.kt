/*
 * Keeps the EmojiRecyclerView given at construction in step with scrolling, not the view passed to
 * the callbacks. Its pendingScroll flag is true while scrolling is not idle. Its shown category is
 * refreshed on every scroll step and again when scrolling stops.
 */
package mewe.emoji.ui

import android.support.v7.widget.RecyclerView

class EmojiRecyclerScrollListener internal constructor(private val recyclerView: EmojiRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        this.recyclerView.pendingScroll = newState != RecyclerView.SCROLL_STATE_IDLE
        if (!this.recyclerView.pendingScroll) {
            EmojiRecyclerView.refreshCurrentCategory(this.recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        EmojiRecyclerView.refreshCurrentCategory(this.recyclerView)
    }
}
