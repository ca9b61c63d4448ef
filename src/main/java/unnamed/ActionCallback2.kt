/*
 * Callback for per-file progress counts, coded errors and cancellation.
 */
package unnamed

interface ActionCallback2 {
    fun onProgress(progressMessage: String, currentFile: Int, totalFilesCount: Int)
    fun onError(errorCode: Int, errorMessage: String)
    fun onCancel()
}
