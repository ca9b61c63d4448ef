package unnamed

import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.network.imageLoading.ImageCategory

/**
 * What one avatar or cover upload does around the shared upload job: the text of its progress
 * notification, the image category it uploads as, the follow-up request made from the uploaded
 * attachment, and its reactions to success, failure and cancel.
 */
interface UploadCallback {
    val notificationTitle: String
    val photoContext: ImageCategory

    /** The follow-up request (crop, set avatar) built from the attachment upload's response. */
    fun processResponse(response: ApiResponse<AttachmentResponse>): ApiResponse<*>

    fun onSuccess(response: ApiResponse<*>)

    fun onFailure()

    fun onFailed() = onFailure()

    fun onCanceled()
}
