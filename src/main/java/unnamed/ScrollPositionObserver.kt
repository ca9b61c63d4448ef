package unnamed

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/** Tells when a reversed chat list nears its first row, the newest message. */
class ScrollPositionObserver(recyclerView: RecyclerView) : ListEndObserver(recyclerView) {
    override fun atEnd(layoutManager: LinearLayoutManager) =
            layoutManager.findFirstVisibleItemPosition() <= THRESHOLD

    fun positions(): ValueStream<Int> = next()
}
