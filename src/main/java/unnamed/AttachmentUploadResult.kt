package unnamed

/**
 * What an attachment upload produced: the uploaded ids and names (attachmentResults, keyed by
 * MediaExtraKey), or an error. isFatalError tells an error that retrying cannot fix. The defaults
 * describe an empty success.
 */
class AttachmentUploadResult(
        attachmentResults: Extras? = null,
        val isError: Boolean = false,
        val isFatalError: Boolean = true
) {
    /** Never null: a missing bundle reads as an empty one. */
    val attachmentResults: Extras = attachmentResults ?: Extras()

    /** Same as isFatalError: the job should not run again. */
    val isCannotRetry: Boolean
        get() = isFatalError

    override fun toString(): String =
            "AttachmentUploadResult(isError=$isError, isFatalError=$isFatalError, attachmentResults=$attachmentResults)"
}
