package unnamed

/**
 * One attachment upload of a post, answer or chat message (a file, or several images).
 * AttachmentCollector runs them in order.
 */
interface AttachmentUploadTask {
    /** Uploads now, on the calling thread, and reports the uploaded ids or the error. */
    fun upload(): AttachmentUploadResult
}
