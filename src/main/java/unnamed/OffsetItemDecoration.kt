package unnamed

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Insets every data row of a header/footer adapter by offset on the left and right; headers and
 * footers stay full width.
 */
class OffsetItemDecoration(private val adapter: HeaderFooterAdapter?, private val offset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val dataPosition = position - adapter.headerCount
        if (dataPosition >= 0 && dataPosition < adapter.dataItemCount) {
            outRect.left = offset
            outRect.right = offset
        }
    }
}
