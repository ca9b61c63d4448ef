/*
 * Calls picker.update with scrollTo minus anchorY, read at run time, and with updatedCount
 * truncated to Int, so 2.9 becomes 2.
 */
package mewe.emoji.picker

internal class ScrollUpdateRunnable(private val picker: EmojiBottomPicker, private val scrollTo: Int, private val updatedCount: Double) : Runnable {
    override fun run() {
        picker.update(0, scrollTo - picker.anchorY, -1, updatedCount.toInt(), true)
    }
}
