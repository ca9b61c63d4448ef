/*
 * Contract for sending feedback text, image attachments, optional custom data and a reply-wanted
 * flag, returning the API response.
 */
package com.cyvovel.component.feedback

import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import unnamed.ApiResponse

interface FeedbackClient {

    fun sendFeedback(message: String, screenshots: List<ImageEntry>, customData: String?, needResponse: Boolean): ApiResponse<*>

}
