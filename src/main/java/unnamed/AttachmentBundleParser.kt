package unnamed

import com.cyvovel.network.imageLoading.ImageCategory

class AttachmentBundleParser(private val attachmentsFactory: UploadRequestFactory) : ItemConverter {

	override fun convert(bundleCompat: Extras): ConfigProvider {
		val chatMsgId = bundleCompat.getString("chatMessageId", null)
		if (chatMsgId != null) {
			val attachmentUrl = bundleCompat.getString("chatMessageAttachmentUrl", null)
			if (attachmentUrl != null) {
				val isVideo = bundleCompat.getBoolean("isVideo", false)
				val videoUrl: String? = if (isVideo) null else attachmentUrl.removePrefix("file://")
				return attachmentsFactory.createRequest(chatMsgId, bundleCompat, ImageCategory.CHAT,
						attachmentUrl=if (isVideo) attachmentUrl else null, videoUrl=videoUrl)
			}
		}
		// A missing message id or attachment URL gives an empty collector.
		return AttachmentCollector(emptyList())
	}
}
