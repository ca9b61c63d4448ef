/*
 * Uploads one local file as an attachment. Subclasses supply the transfer, the mapping to Extras
 * and an upload id, and upload turns the response into an AttachmentUploadResult. Progress goes to
 * a listener that is created lazily, once per task.
 */
package unnamed

import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.network.imageLoading.ImageCategory
import java.io.File

abstract class FileUploadTask(private val filePath: String, private val requestTag: String, private val attachmentContext: ImageCategory, private val broadcastManager: ChatBroadcaster, internal val listener: ActionCallback2?
) : AttachmentUploadTask {

    private val percentProgressUpdateListener: ProgressListener2 by lazy(LazyPresenterFactory(this))

    abstract fun uploadFile(filePath: String, attachmentContext: ImageCategory, requestTag: String, listener: ProgressListener2): ApiResponse<AttachmentResponse>

    override fun upload(): AttachmentUploadResult {
        // A missing file ends as a final failure, and no request is sent.
        if (!File(filePath).exists()) {
            return AttachmentUploadResult(null, true, true)
        }
        listener?.onError(getUploadId(), requestTag)
        // start upload
        val attachmentResponse = uploadFile(filePath, attachmentContext, requestTag, percentProgressUpdateListener)
        listener?.onCancel()
        if (attachmentResponse.hasValidData()) {
            val attachment = toAttachment(attachmentResponse.data!!)
            return AttachmentUploadResult(attachment)
        }
        // A retryable failure returns (null, true, false). Every other failure ends as (null,
        // true, true), the same result as a missing file.
        if (attachmentResponse.isRetryable) {
            return AttachmentUploadResult(null, true, false)
        }
        // Reaching the storage limit also broadcasts a notice before the final failure result is
        // returned.
        if (attachmentResponse.isStorageLimitReached) {
            broadcastManager.notifyCloudStorageLimitReached()
        }
        return AttachmentUploadResult(null, true, true)
    }

    abstract fun toAttachment(attachmentResponse: AttachmentResponse): Extras?

    abstract fun getUploadId(): Int
}
