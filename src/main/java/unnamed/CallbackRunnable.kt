/*
 * Runnable adapter whose run calls onSingleClick on the wrapped listener.
 */
package unnamed

internal class CallbackRunnable(private val target: DebouncedClickListener) : Runnable {
    override fun run() {
        target.onSingleClick()
    }
}
