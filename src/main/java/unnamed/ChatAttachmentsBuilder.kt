package unnamed

import com.cyvovel.model.type.AttachmentType
import com.cyvovel.network.imageLoading.ImageCategory

class ChatAttachmentsBuilder(
    private val attachmentsFactory: AttachmentsUploadRequestFactory,
    private val broadcastManager: ChatBroadcaster,
) : AttachmentsBuilder {

    override fun checkAndBuild(bundleCompat: Extras): UploadAttachmentsRequest {
        val id = bundleCompat.getString("chatMessageId", null)
        if (id != null) {
            val attachmentUrl = bundleCompat.getString("chatMessageAttachmentUrl", null)
            // The stored int is an AttachmentType ordinal. It defaults to 0, and an out-of-range
            // value throws.
            val attachmentType = AttachmentType.values()[bundleCompat.getInt("chatMessageAttachmentType", 0)]
            var imageJson: String? = null
            var audioUrl: String? = null
            var photoUrl: String? = null
            // The URL stays as videoUrl only for types the when below doesn't handle.
            var videoUrl: String? = attachmentUrl
            when (attachmentType) {
                AttachmentType.PHOTO, AttachmentType.GIPHY -> {
                    imageJson = attachmentUrl?.removePrefix("file://")
                    videoUrl = null
                }

                AttachmentType.VIDEO -> {
                    // For VIDEO the URL goes to photoUrl, not videoUrl.
                    photoUrl = attachmentUrl
                    videoUrl = null
                }

                AttachmentType.AUDIO -> {
                    audioUrl = attachmentUrl
                    videoUrl = null
                }

                else -> Unit
            }
            return attachmentsFactory.createRequest(
                id,
                bundleCompat,
                ImageCategory.CHAT,
                audioUrl,
                videoUrl,
                photoUrl,
                imageJson,
                null,
                ProgressCallback(id, this, bundleCompat),
            )
        }
        // Without a chat message id, an empty request is returned and nothing is uploaded.
        return PreparedAttachmentsRequest(emptyList())
    }

    companion object {
        /**
         * Static accessor for the private broadcastManager.
         */
        @JvmStatic
        fun broadcastManagerOf(builder: ChatAttachmentsBuilder) = builder.broadcastManager
    }
}
