/*
 * Declares upload calls for voice and photo attachments. Each takes a local file path and an
 * ImageCategory and returns an ApiResponse wrapping an AttachmentResponse directly, with no
 * reactive type. The plain and Alt variants take the same parameters.
 */
package unnamed

import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.network.imageLoading.ImageCategory

interface AttachmentUploadApi {

    /**
     * Defaults let a caller pass only path and category: no file name, no ProgressListener2, and
     * includeAuthorization true.
     */
    fun uploadVoice(path: String,
               category: ImageCategory,
               fileName: String? = null,
               listener: ProgressListener2? = null,
               includeAuthorization: Boolean = true): ApiResponse<AttachmentResponse>

    /**
     * Same parameters as uploadVoice but with no defaults, so every argument must be given.
     */
    fun uploadVoiceAlt(path: String,
               category: ImageCategory,
               fileName: String?,
               listener: ProgressListener2?,
               includeAuthorization: Boolean): ApiResponse<AttachmentResponse>

    /**
     * Defaults match uploadVoice: null file name and listener, authorization included.
     */
    fun uploadPhoto(path: String,
               category: ImageCategory,
               fileName: String? = null,
               listener: ProgressListener2? = null,
               includeAuthorization: Boolean = true): ApiResponse<AttachmentResponse>

    fun uploadPhotoAlt(path: String,
               category: ImageCategory,
               fileName: String?,
               listener: ProgressListener2?,
               includeAuthorization: Boolean): ApiResponse<AttachmentResponse>
}
