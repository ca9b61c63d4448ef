package unnamed

/**
 * Defaults describe an empty, error-free result that is marked as not retryable.
 */
data class AttachmentUploadResult(val attachmentResults: Extras = Extras(),
                                  val error: Boolean = false,
                                  val cannotRetry: Boolean = true)
