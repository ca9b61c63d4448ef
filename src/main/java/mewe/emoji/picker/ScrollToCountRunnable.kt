/*
 * Calls picker.update with position minus anchorY, read at run time, so 500 and 120 give 380.
 */
package mewe.emoji.picker

internal class ScrollToCountRunnable(private val picker: EmojiBottomPicker, private val position: Int): Runnable {
    override fun run() {
        picker.update(0, position - picker.anchorY, -1, picker.anchorY, true)
    }
}
