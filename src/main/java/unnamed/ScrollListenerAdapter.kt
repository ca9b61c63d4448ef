package unnamed

import android.support.v7.widget.RecyclerView

/**
 * Turns list scrolls into visibility changes for a floating control: visible while the list moves
 * toward its start (the newest messages of a reversed chat), hidden while it moves away.
 */
class ScrollListenerAdapter(private val listener: VisibilityChangeListener) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0) {
            listener.onVisibilityChanged(dy > 0)
        }
    }
}
