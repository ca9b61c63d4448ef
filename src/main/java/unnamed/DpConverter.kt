package unnamed

import android.content.res.Resources
import kotlin.math.ceil

/** Sizes in dp for code that has no Context at hand, and shared animation timing. */
object DpConverter {
    /** Delay of a second entrance animation after the first, in ms. */
    const val startOffset: Long = 150L

    /** Rounds up, so 1 dp is at least 1 px. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = ceil(dp * Resources.getSystem().displayMetrics.density).toInt()
}
