/*
 * Forwards progress for one chat message key to the owner's broadcast manager as a fraction;
 * cancel reports 1 and error reports 0.
 */
package unnamed

class ProgressCallback internal constructor(
    val key: String,
    val progressOwner: ChatAttachmentsBuilder,
    private val callback: Extras
) : ActionCallback2 {
    override fun onProgress(text: String, current: Int, total: Int) {
        // For example, 3 of 4 gives 0.75.
        progressOwner.broadcastManager.notifyChatMessageProgressUpdated(key, current.toFloat() / total)
    }

    override fun onCancel() {
        progressOwner.broadcastManager.notifyChatMessageProgressUpdated(key, 1f)
    }

    override fun onError(code: Int, tag: String) {
        progressOwner.broadcastManager.notifyChatMessageProgressUpdated(key, 0f)
    }
}
