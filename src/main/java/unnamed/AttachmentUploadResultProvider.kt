/*
 * Supplies an AttachmentUploadResult through one getter that takes no parameters.
 */
package unnamed

interface AttachmentUploadResultProvider {

    fun getAttachmentUploadResult(): AttachmentUploadResult

}
