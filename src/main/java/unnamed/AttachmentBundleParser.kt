package unnamed

import com.cyvovel.network.imageLoading.ImageCategory

class AttachmentBundleParser(private val attachmentsFactory: UploadRequestFactory) : ItemConverter {

	override fun convert(bundleCompat: Extras): ConfigProvider {
		val chatMsgId = bundleCompat.getString("chatMessageId", null)
		if (chatMsgId != null) {
			val attachmentUrl = bundleCompat.getString("chatMessageAttachmentUrl", null)
			if (attachmentUrl != null) {
				val isVideo = bundleCompat.getBoolean("isVideo", false)
				// A video is uploaded from its URL as is; an image from the local path behind "file://".
				val imagePath: String? = if (isVideo) null else attachmentUrl.removePrefix("file://")
				return attachmentsFactory.createRequest(chatMsgId, bundleCompat, ImageCategory.CHAT,
						videoFile = if (isVideo) attachmentUrl else null, imageFile = imagePath)
			}
		}
		// A missing message id or attachment URL gives an empty collector.
		return AttachmentCollector(emptyList())
	}
}
