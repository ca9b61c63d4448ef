package unnamed

import com.cyvovel.model.type.AttachmentType
import com.cyvovel.network.imageLoading.ImageCategory

/**
 * Builds the upload of a chat message's attachment from its job extras: the stored attachment
 * type picks whether the file goes up as audio, video, image or document. Progress is broadcast
 * for the message.
 */
class ChatAttachmentsBuilder(
    private val attachmentsFactory: UploadRequestFactory,
    internal val broadcastManager: ChatBroadcaster
) : ItemConverter {

    override fun convert(extras: Extras): ConfigProvider {
        val id = extras.getString("chatMessageId", null)
        if (id != null) {
            val attachmentUrl = extras.getString("chatMessageAttachmentUrl", null)
            // The stored int is an AttachmentType ordinal. It defaults to 0, and an out-of-range
            // value throws.
            val attachmentType = AttachmentType.values()[extras.getInt("chatMessageAttachmentType", 0)]
            var imageFile: String? = null
            var audioFile: String? = null
            var videoFile: String? = null
            // Types the when below doesn't handle (files) upload as a document.
            var docFile: String? = attachmentUrl
            when (attachmentType) {
                AttachmentType.PHOTO, AttachmentType.GIPHY -> {
                    imageFile = attachmentUrl?.removePrefix("file://")
                    docFile = null
                }

                AttachmentType.VIDEO -> {
                    videoFile = attachmentUrl
                    docFile = null
                }

                AttachmentType.AUDIO -> {
                    audioFile = attachmentUrl
                    docFile = null
                }

                else -> Unit
            }
            return attachmentsFactory.createRequest(
                id,
                extras,
                ImageCategory.CHAT,
                audioFile = audioFile,
                docFile = docFile,
                videoFile = videoFile,
                imageFile = imageFile,
                action = ProgressCallback(id, this, extras)
            )
        }
        // Without a chat message id nothing is uploaded.
        return AttachmentCollector(emptyList())
    }
}
