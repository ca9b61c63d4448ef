package unnamed

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** Puts [spacing] pixels below every item of [adapter] except the last. */
class SpacingDecoration(private val adapter: RecyclerView.Adapter<*>, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < adapter.itemCount - 1) outRect.bottom = spacing
    }
}
