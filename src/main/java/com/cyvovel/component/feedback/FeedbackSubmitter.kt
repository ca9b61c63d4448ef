/*
 * Sends user feedback in two phases: first each attached image is uploaded one at a time, and the
 * ids of uploads that returned valid data are collected. Then the message, topic, reply flag and
 * those ids are posted as one JSON body to the feedback endpoint, and that response is returned to
 * the caller.
 */
package com.cyvovel.component.feedback

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cyvovel.application.App
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.network.imageLoading.ImageCategory

import unnamed.ApiClient
import unnamed.ApiResponse

class FeedbackSubmitter : FeedbackClient {

    override fun sendFeedback(msg: String, attachments: List<ImageEntry>, feedbackType: String?, reply: Boolean): ApiResponse<*> {
        val attachmentIds: MutableList<String> = ArrayList()
        if (attachments.isNotEmpty()) {
            for (entry in attachments) {
                with(App.component.provideAttachmentUploadApi()) {
                    val response = uploadPhoto(entry.filePath, ImageCategory.POST)
                    // A failed upload is skipped, so the feedback still goes out with fewer file
                    // ids.
                    if (response.hasValidData())
                        attachmentIds.add(response.data.imageId)
                }
            }
        }

        val url = HostConfig.getApiV2Url() + "/feedback"
        val postBody = JsonObject()
            .apply {
                addProperty("topic", feedbackType)
                addProperty("text", msg)
                addProperty("reply", reply)
            }
            .apply {
                val list = JsonArray()
                attachmentIds.forEach { list.add(it) }
                add("fileIds", list)
            }

        return ApiClient.postWithBody(url, postBody.toString(), ApiResponse::class.java)
    }
}
