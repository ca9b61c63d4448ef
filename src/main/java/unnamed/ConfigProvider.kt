/*
 * Exposes a single call that returns an AttachmentUploadResult configuration.
 */
package unnamed

@JvmSuppressWildcards
interface ConfigProvider {
    fun getConfig(): AttachmentUploadResult
}
