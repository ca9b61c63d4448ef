/*
 * Contract for a view that starts, stops and shows a float progress.
 */
package unnamed

interface ProgressView {

    fun start()

    fun stop()

    fun setProgress(newProgress: Float)
}
