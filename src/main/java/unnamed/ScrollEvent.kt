/*
 * Holds a scroll position and offsets; only positionOffset is readable outside.
 */
package unnamed

data class ScrollEvent(
        private val position: Int,
        val positionOffset: Float,
        private val positionOffsetPixels: Int
)
