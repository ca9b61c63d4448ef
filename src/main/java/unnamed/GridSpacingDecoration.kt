/*
 * Spaces a staggered grid so that outer edges and gaps between items match, and paints white bands
 * around each item. getItemOffsets gives the header at position 0 no inset. Edge columns get
 * double inset on their outer side, which is mirrored in RTL, and the first row gets double top
 * inset. onDraw skips header children and draws four bands, each 2×offset thick, around every
 * other child.
 */
package unnamed

import android.graphics.Canvas
import android.support.v4.content.ContextCompat
import com.cyvovel.pro.R
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

class GridSpacingDecoration internal constructor(internal val owner: PhotoStreamGridFragment) :
        RecyclerView.ItemDecoration() {

    /**
     * Two dp in pixels. For example, at density 3 this is 6 px.
     */
    private val offset: Int by lazy { (2 * owner.resources.displayMetrics.density).toInt() }

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val paint: Paint by lazy { Paint().apply { color = ContextCompat.getColor(owner.requireContext(), R.color.white) } }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // The layout manager must be a StaggeredGridLayoutManager, or this cast throws.
        val spanCount = (parent.layoutManager as StaggeredGridLayoutManager).spanCount

        if (owner.adapter.getHeaderCount() > 0 && position == 0) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            outRect.top = 0
            return
        }

        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val columnIndex = layoutParams.spanIndex

        // With spanCount 3 and offset 4 in LTR, the columns get left/right insets of 8/4, 4/4 and
        // 4/8. Every gap between columns is then 8, the same as the outer edges.
        if (columnIndex == (spanCount - 1)) {
            outRect.left = if (ScreenUtils.isRtlLayout) offset * 2 else offset
            outRect.right = if (ScreenUtils.isRtlLayout) offset else offset * 2
        } else if (columnIndex == 0) {
            outRect.left = if (ScreenUtils.isRtlLayout) offset else offset * 2
            outRect.right = if (ScreenUtils.isRtlLayout) offset * 2 else offset
        } else {
            outRect.right = offset
            outRect.left = offset
        }

        outRect.bottom = offset

        // Positions before spanCount + headerCount form the first item row, which gets a double
        // top inset. Later rows get offset on top and offset below, so row gaps are also 2×offset.
        if (position < (spanCount + owner.adapter.getHeaderCount())) {
            outRect.top = offset * 2
        } else {
            outRect.top = offset
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // Skips children at header adapter positions, so headers get no painted border.
        for (i in 0..parent.getChildCount() - 1) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            // Also skips children whose adapter position is at or past the current item count.
            if (lp.viewAdapterPosition >= state.itemCount ||
                    lp.viewAdapterPosition in 0 until owner.adapter.getHeaderCount()) {
                continue
            }

            // The left band runs from 2×offset outside the child's left edge to that edge, and
            // spans the full height including the corners.
            c.drawRect(
                    (child.left - offset * 2).toFloat(),
                    (child.top - offset * 2).toFloat(),
                    child.left.toFloat(),
                    (child.bottom + offset * 2).toFloat(),
                    paint
            )

            c.drawRect(
                    (child.right + offset * 2).toFloat(),
                    (child.top - offset * 2).toFloat(),
                    child.right.toFloat(),
                    (child.bottom + offset * 2).toFloat(),
                    paint
            )

            // The top and bottom bands run the full width plus 2×offset on each side.
            c.drawRect(
                    (child.left - offset * 2).toFloat(),
                    (child.top - offset * 2).toFloat(),
                    (child.right + offset * 2).toFloat(),
                    child.top.toFloat(),
                    paint
            )

            c.drawRect(
                    (child.left - offset * 2).toFloat(),
                    (child.bottom + offset * 2).toFloat(),
                    (child.right + offset * 2).toFloat(),
                    child.bottom.toFloat(),
                    paint
            )
        }
    }
}
