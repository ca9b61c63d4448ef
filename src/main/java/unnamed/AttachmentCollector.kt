/*
 * Runs each attachment upload in list order and merges every result's attachment map into one
 * AttachmentUploadResult, returning the first error result as is and skipping the uploads after
 * it.
 */
package unnamed

class AttachmentCollector(private val attachments: List<AttachmentUploadTask>) : ConfigProvider {

    override fun getConfig(): AttachmentUploadResult {
        val extras = Extras()
        for (uploadAttachment in attachments) {
            val result = uploadAttachment.upload()
            if (result.isError) {
                return result
            }

            extras.putAll(result.attachmentResults)
        }

        return AttachmentUploadResult(extras)
    }
}
