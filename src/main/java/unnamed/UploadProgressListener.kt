/*
 * Turns byte counts into a progress value and gives it to the upload task's callback if one is
 * set. For example, offset 100 with 512 of 1024 bytes reports 150.
 */
package unnamed

class UploadProgressListener(
    private val notificationText: String,
    private val progressOffset: Int,
    private val owner: MultiImageUploadTask,
    private val maxProgress: Int,
    private val notificationId: Int,
    private val items: ArrayList<*>
) : ProgressListener2 {
    override fun onProgress(bytesWritten: Long, totalBytes: Long, done: Boolean) {
        // The percentage of this item is added to the offset of the items before it.
        val progress = progressOffset + (bytesWritten.toFloat() / totalBytes * 100).toInt()
        val cb = MultiImageUploadTask.getCallback(owner)
        if (cb != null) {
            cb.onProgress(notificationText, progress, notificationId)
        }
    }
}
