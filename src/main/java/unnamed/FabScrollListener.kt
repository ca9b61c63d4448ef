package unnamed

import android.support.v7.widget.RecyclerView
import com.cyvovel.common.android.toPx

class FabScrollListener(private val fabVisibilityCallback: FabVisibilityListener) : RecyclerView.OnScrollListener() {

    // Accumulated scroll, clamped to [-threshold, 0]
    private var scrolledDistance = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val context = recyclerView.context
        // The threshold is 5 converted with toPx and is recomputed on every scroll event.
        val scrollThreshold = context.toPx(5.0f)
        // Downward scroll lowers the total. For example, with a 10 px threshold, 12 px down reports
        // false and clamps to -10, and 11 px up reports true.
        scrolledDistance -= dy
        if (scrolledDistance < -scrollThreshold) {
            fabVisibilityCallback.onVisibilityChanged(false)
            scrolledDistance = -scrollThreshold
        } else if (scrolledDistance > 0) {
            fabVisibilityCallback.onVisibilityChanged(true)
            scrolledDistance = 0
        }
    }
}
