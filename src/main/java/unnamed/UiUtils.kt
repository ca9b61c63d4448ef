package unnamed

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/** Device and layout facts for the chat screen. */
object UiUtils {

    /** How long to wait for the soft keyboard to settle before showing a popup over it. */
    private const val KEYBOARD_DELAY_MS = 300L

    @JvmStatic
    fun isTablet() = ScreenUtils.isTabletDevice

    @JvmStatic
    fun isLandscape() = ScreenUtils.isLandscape()

    @JvmStatic
    fun isRtl() = ScreenUtils.isRtlLayout

    @JvmStatic
    fun keyboardDelay() = KEYBOARD_DELAY_MS

    /** Jumps to the newest item: the last one, or the first when the list is laid out reversed. */
    @JvmStatic
    fun scrollToBottom(recyclerView: RecyclerView, layoutManager: LinearLayoutManager?) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (count == 0) return
        recyclerView.scrollToPosition(if (layoutManager?.reverseLayout == true) 0 else count - 1)
    }
}
