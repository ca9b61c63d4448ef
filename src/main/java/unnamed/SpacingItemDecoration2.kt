/*
 * Adds spacing on the leading side of the first item and the trailing side of the last item, and
 * swaps left and right for right-to-left layouts.
 */
package unnamed

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.common.android.isRtl

class SpacingItemDecoration2(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.layoutManager!!.itemCount

        // A lone item gets only the leading space, because position 0 is matched before the
        // last-item check.
        if (position == 0) {
            if (view.resources.isRtl()) {
                outRect.right = spacing
            } else {
                outRect.left = spacing
            }
        } else if (position == itemCount - 1) {
            if (view.resources.isRtl()) {
                outRect.left = spacing
            } else {
                outRect.right = spacing
            }
        }
    }
}
