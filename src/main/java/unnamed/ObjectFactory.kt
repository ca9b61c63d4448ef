/*
 * create returns a new AttachmentUploader on each call, exposed only as AttachmentUploadApi.
 */
package unnamed

class ObjectFactory {
    fun create() : AttachmentUploadApi = AttachmentUploader()
}
