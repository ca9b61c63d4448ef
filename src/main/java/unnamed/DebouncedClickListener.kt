/*
 * Detects double clicks: a click within 200 ms of the previous one cancels the pending
 * clickResetter and calls onDoubleClick; otherwise clickResetter is posted 200 ms later.
 */
package unnamed

import android.os.Handler
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    private val handler = Handler()
    private val clickResetter = CallbackRunnable(this)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            handler.removeCallbacks(clickResetter)
            onDoubleClick()
        } else {
            handler.postDelayed(clickResetter, DOUBLE_CLICK_TIME_DELTA)
        }
        // Set on every click, so three clicks 100 ms apart call onDoubleClick twice.
        lastClickTime = now
    }

    abstract fun onDoubleClick()

    abstract fun onSingleClick()

    companion object {
        private const val DOUBLE_CLICK_TIME_DELTA: Long = 200
    }
}
