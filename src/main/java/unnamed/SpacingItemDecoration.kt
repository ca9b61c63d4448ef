package unnamed

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class SpacingItemDecoration(private val adapter: HeaderFooterAdapter, private val spacing: Int) : RecyclerView.ItemDecoration() {

	/**
	 * Adds top spacing to the first item after the headers; with two headers, position 2 gets it.
	 * A view without an adapter position also gets it.
	 */
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		if (position == adapter.headerCount || position == RecyclerView.NO_POSITION) {
			outRect.top = spacing
		}
	}
}
