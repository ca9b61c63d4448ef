/*
 * Turns transferred bytes into a truncated whole percent for the owner's listener: 512 of 2048
 * bytes gives 25 and "25%".
 */
package unnamed

internal class ProgressPercentListener(private val remoteViewsFactory: LazyPresenterFactory) : ProgressListener2 {

    override fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
        val progress = (bytesWritten.toFloat() / contentLength * 100).toInt()
        remoteViewsFactory.owner.listener?.onProgress(String.format("%s%%", progress), progress, 100)
    }
}
