package unnamed

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/** Tells when a reversed chat list nears its last row, the oldest message loaded. */
class ScrollStateObserver(recyclerView: RecyclerView) : ListEndObserver(recyclerView) {
    override fun atEnd(layoutManager: LinearLayoutManager) =
            layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - THRESHOLD

    fun states(): ValueStream<Int> = next()
}
