package unnamed

import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.network.imageLoading.ImageCategory
import com.cyvovel.pro.R

class VideoUploadRequest(
  filePath: String,
  requestTag: String,
  attachmentContext: ImageCategory,
  broadcastManager: ChatBroadcaster,
  modalBinder: ActionCallback2?,
  private val uploader: AttachmentUploadApi
) : FileUploadTask(filePath, requestTag, attachmentContext, broadcastManager, modalBinder) {

  /**
   * Returns the label string resource for this upload, not an id of the upload itself.
   */
  override fun getUploadId() = R.string.share_extension_label_upload_video

  /**
   * Sends the file through uploadVoiceAlt with a final argument of false, passing the path,
   * category, tag and progress listener through unchanged.
   */
  override fun uploadFile(
    filePath: String,
    attachmentContext: ImageCategory,
    tag: String,
    progressListener: ProgressListener2
  ) = uploader.uploadVoiceAlt(filePath, attachmentContext, tag, progressListener, false)

  /**
   * Maps the server response into extras under the video keys.
   */
  override fun toAttachment(response: AttachmentResponse): Extras = Extras().apply {
    // The video id is put only when the response has a resource id; name and folder are put as
    // given.
    response.resourceId?.let { putString(MediaExtraKey.VIDEO_ID, it) }
    putString(MediaExtraKey.VIDEO_NAME, response.name)
    putString(MediaExtraKey.VIDEO_FOLDER, response.videoFolder)
    // A null mime is stored as an empty string.
    putString(MediaExtraKey.VIDEO_MIME, response.mime.orEmpty())
  }
}
