package unnamed

import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.network.imageLoading.ImageCategory
import com.cyvovel.pro.R

/**
 * Upload task for documents: only the upload call, the attachment extras and the label differ from
 * FileUploadTask.
 */
class DocumentUploadRequest(
    filePath: String,
    requestTag: String,
    attachmentContext: ImageCategory,
    broadcastManager: ChatBroadcaster,
    callback: ActionCallback2?,
    private val uploader: AttachmentUploadApi
) : FileUploadTask(filePath, requestTag, attachmentContext, broadcastManager, callback) {
    /**
     * Delegates to the uploader's document upload (uploadPhotoAlt) with the trailing flag always
     * false for documents.
     */
    override fun uploadFile(
        filePath: String,
        attachmentContext: ImageCategory,
        tag: String,
        progressListener: ProgressListener2
    ): ApiResponse<AttachmentResponse> = uploader.uploadPhotoAlt(filePath, attachmentContext, tag, progressListener, false)

    // Stores the uploaded document's resource id in the attachment extras
    override fun toAttachment(response: AttachmentResponse): Extras {
        val extras = Extras()
        extras.putString(MediaExtraKey.DOCUMENT_ID, response.resourceId)
        return extras
    }

    /**
     * Returns a string resource id used as the label, not a per-upload number.
     */
    override fun getUploadId(): Int = R.string.share_extension_label_upload_file
}
