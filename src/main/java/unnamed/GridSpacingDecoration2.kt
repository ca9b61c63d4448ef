package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

/**
 * Spacing around the photo stream thumbnails: edge columns get 2×spacing on their outer side,
 * inner sides get spacing, and the first row gets a double top margin. The gaps are filled with paint.
 */
class GridSpacingDecoration2(private val fragment: PhotoStreamFragment, private val spacing: Int, private val paint: Paint) :
        RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = ScreenUtils.getColumnCount()
        val rtl = ScreenUtils.isRtlLayout
        val column = params.spanIndex
        when (column) {
            spanCount - 1 -> {
                outRect.left = if (rtl) spacing * 2 else spacing
                outRect.right = if (rtl) spacing else spacing * 2
            }
            0 -> {
                outRect.left = if (rtl) spacing else spacing * 2
                outRect.right = if (rtl) spacing * 2 else spacing
            }
            else -> {
                outRect.left = spacing
                outRect.right = spacing
            }
        }
        outRect.bottom = spacing
        outRect.top = if (parent.getChildAdapterPosition(view) < spanCount) spacing * 2 else spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Fills the bands around each child, so the gaps show the paint colour.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val s = spacing * 2
            c.drawRect((child.left - s).toFloat(), (child.top - s).toFloat(), child.left.toFloat(), (child.bottom + s).toFloat(), paint)
            c.drawRect(child.right.toFloat(), (child.top - s).toFloat(), (child.right + s).toFloat(), (child.bottom + s).toFloat(), paint)
            c.drawRect((child.left - s).toFloat(), (child.top - s).toFloat(), (child.right + s).toFloat(), child.top.toFloat(), paint)
            c.drawRect((child.left - s).toFloat(), child.bottom.toFloat(), (child.right + s).toFloat(), (child.bottom + s).toFloat(), paint)
        }
    }
}
