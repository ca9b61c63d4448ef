/*
 * Adds pixel spacing around RecyclerView grid items and doubles it above the first row and on the
 * outer side of edge columns. The secondary constructor reads the spacing from a dimension
 * resource id and takes the span count from the resources' default.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.cyvovel.common.android.defaultSpanCount
import com.cyvovel.common.android.isRtl

class GridSpacingDecoration3 constructor(private val spacing: Int,
                                         private val spanCount: Int) : RecyclerView.ItemDecoration() {

  private var includeEdges: Boolean = false

  constructor(resources: Resources, spacing: Int)
      : this(resources.getDimensionPixelSize(spacing), resources.defaultSpanCount())

  fun withEdges(): GridSpacingDecoration3 {
    includeEdges = true
    return this
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)
    // With spanCount 3 and spacing 8, positions 0 to 2 get a top of 16 and later positions get 8.
    if (position < spanCount) {
      outRect.top = 2 * spacing
    } else {
      outRect.top = spacing
    }

    // Staggered grids skip the column logic: right becomes 2 * spacing and left stays 0 from
    // super.
    if (parent.layoutManager is StaggeredGridLayoutManager) {
      outRect.right = 2 * spacing
    } else {
      // Outer columns get double spacing on their outer side, mirrored for RTL
      when ((position + 1) % spanCount) {
        // Remainder 0 marks the last column and 1 the first; with spanCount 1, every item takes
        // this last-column branch.
        0 -> {
          outRect.left = if (view.resources.isRtl()) spacing * 2 else spacing
          outRect.right = if (view.resources.isRtl()) spacing else spacing * 2
        }
        1 -> {
          outRect.left = if (view.resources.isRtl()) spacing else spacing * 2
          outRect.right = if (view.resources.isRtl()) spacing * 2 else spacing
        }
        else -> {
          outRect.right = spacing
          outRect.left = spacing
        }
      }
    }
    outRect.bottom = spacing // item bottom
  }
}
