/*
 * Specializes the file upload task for photos. It supplies the label resource for the upload and
 * sends the file through the attachment upload api's photo upload. It then turns the server
 * response into extras.
 */
package unnamed

import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.network.imageLoading.ImageCategory
import com.cyvovel.pro.R

class ImageUploadRequest(filePath: String,
                         requestTag: String,
                         attachmentContext: ImageCategory,
                         broadcastManager: ChatBroadcaster,
                         listener: ActionCallback2?,
                         private val uploader: AttachmentUploadApi)
    : FileUploadTask(filePath, requestTag, attachmentContext, broadcastManager, listener) {

    override fun getUploadId(): Int = R.string.share_extension_label_upload_photo

    /**
     * Progress from the photo upload goes to the given listener, and the tag and category are
     * passed through unchanged.
     */
    override fun uploadFile(
            filePath: String,
            attachmentContext: ImageCategory,
            tag: String,
            progressListener: ProgressListener2
    ): ApiResponse<AttachmentResponse> = uploader
            .uploadPhoto(filePath, attachmentContext, tag, progressListener, false)

    /**
     * Only the image id and name from the response are carried in the extras.
     */
    override fun toAttachment(response: AttachmentResponse): Extras = Extras().also {
        it.putString(MediaExtraKey.IMAGE_ID, response.imageId)
        it.putString(MediaExtraKey.IMAGE_NAME, response.name)
    }

}
