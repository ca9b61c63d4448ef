/*
 * Uploads a voice recording through the injected AttachmentUploadApi as one kind of
 * FileUploadTask. It supplies the upload call, the label resource for this upload, and how the
 * server's AttachmentResponse becomes the extras for the chat message.
 */
package unnamed

import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.network.imageLoading.ImageCategory
import com.cyvovel.pro.R

class AudioUploadRequest(
    filePath: String,
    requestTag: String,
    attachmentContext: ImageCategory,
    broadcastManager: ChatBroadcaster,
    chatMessageAction: ActionCallback2?,
    private val uploader: AttachmentUploadApi
) : FileUploadTask(filePath, requestTag, attachmentContext, broadcastManager, chatMessageAction) {

    override fun uploadFile(filePath: String, attachmentContext: ImageCategory, tag: String, progressListener: ProgressListener2): ApiResponse<AttachmentResponse> {
        return uploader.uploadVoice(filePath, attachmentContext, tag, progressListener, false)
    }

    override fun getUploadId(): Int {
        return R.string.share_extension_label_upload_audio
    }

    /**
     * The resource id and name are stored under the AUDIO_ID and AUDIO_NAME enum names, so readers
     * must look them up by those same keys.
     */
    override fun toAttachment(response: AttachmentResponse): Extras {
        return with(Extras()) {
            putString(MediaExtraKey.AUDIO_ID.name, response.resourceId)
            putString(MediaExtraKey.AUDIO_NAME.name, response.name)
            this
        }
    }
}
