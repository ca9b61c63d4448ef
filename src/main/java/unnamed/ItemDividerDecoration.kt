package unnamed

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Leaves a gap of dividerSize below every data row of a header/footer adapter; headers and footers
 * get none.
 */
class ItemDividerDecoration(private val adapter: HeaderFooterAdapter, private val dividerSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val dataPosition = position - adapter.headerCount
        if (dataPosition >= 0 && dataPosition < adapter.dataItemCount) {
            outRect.bottom = dividerSize
        }
    }
}
