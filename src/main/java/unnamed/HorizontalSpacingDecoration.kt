/*
 * Gives every RecyclerView item equal left and right offsets in pixels, with no top or bottom
 * offset.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class HorizontalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

  /**
   * Reads the spacing from a dimension resource id, converted to whole pixels.
   */
  constructor(c: Context, padding: Int) : this(c.resources.getDimensionPixelSize(padding))

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    outRect.set(spacing, 0, spacing, 0)
  }
}
