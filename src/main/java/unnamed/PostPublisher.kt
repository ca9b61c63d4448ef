/*
 * Turns one PostingData into a JSON post body and sends it. publishPost reads fields from the
 * PostingData given at construction and the IDs of already uploaded media from the Extras
 * argument. It adds link and poll objects built by two private helpers, then picks an endpoint
 * from the destination fields and posts through ApiClient.postJson, expecting a PostResponse.
 * Uploads must finish before the call, since the body refers to media only by the IDs found in the
 * Extras.
 */
package unnamed

import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.PostResponse
import org.json.JSONArray
import org.json.JSONObject

class PostPublisher(private val postingData: PostingData) {

    /**
     * Keys are added only when their source value is present, so the server sees no nulls; the
     * returned response comes straight from ApiClient.postJson.
     */
    fun publishPost(urls: Extras): ApiResponse<PostResponse> {
        var msg = JSONObject()
        msg.put("text", postingData.text)
        // The contacts, group, event, thread and page destinations go into the body only for video
        // posts; other posts carry their destination in the URL chosen below.
        if (postingData.videoPath != null) {
            if (postingData.destinationContacts) {
                msg.put("contacts", true)
            }
            if (postingData.destinationGroupIds != null) {
                val groupIdsArray = JSONArray()
                for (groupId in postingData.destinationGroupIds!!) {
                    groupIdsArray.put(groupId)
                }
                msg.put("groupIds", groupIdsArray)
            }
            if (postingData.destinationEventIds != null) {
                val eventIdsArray = JSONArray()
                for (eventId in postingData.destinationEventIds!!) {
                    eventIdsArray.put(eventId)
                }
                msg.put("eventIds", eventIdsArray)
            }
            if (postingData.threadId != null) {
                val threadIdsArray = JSONArray()
                threadIdsArray.put(postingData.threadId)
                msg.put("threadIds", threadIdsArray)
            }
            if (postingData.pageId != null) {
                msg.put("pageId", postingData.pageId)
            }
        }

        // Set for any post with a pageId, video or not.
        if (postingData.pageId != null) {
            msg.put("postedByPage", true)
        }

        if (postingData.album != null) {
            msg.put("album", postingData.album)
        }
        if (urls.getString(MediaExtraKey.AUDIO_ID) != null) {
            msg.put("audioId", urls.getString(MediaExtraKey.AUDIO_ID))
        }
        if (postingData.existingAudioItem != null) {
            msg.put("existingAudioItem", postingData.existingAudioItem)
        }
        // Images are left out of the top-level imageIds when a question is set, because
        // buildPollJson then attaches the uploaded image IDs to poll options.
        if (postingData.imageFileUrls != null && postingData.imageFileUrls.isNotEmpty() && postingData.question == null) {
            val imageIds = JSONArray()
            val photos = JSONArray()

            // The count includes existing media. For example, 1 new image and 0 existing gives the
            // single IMAGE_ID, while 2 new and 1 existing gives 3 and splits a value like "a;b;c"
            // into [a, b, c]. MULTIPHOTO_IDS must be present in that case, or the !! throws.
            val ids: List<String?> = if (
                postingData.imageFileUrls.size + (postingData.existingMediaIds?.size ?: 0) == 1
            ) {
                listOf(urls.getString(MediaExtraKey.IMAGE_ID))
            } else {
                urls.getString(MediaExtraKey.MULTIPHOTO_IDS)!!.split(";")
            }

            for ((index, id) in ids.withIndex()) {
                val photoJsonObject = JSONObject()
                imageIds.put(id)
                // Captions are matched to IDs by position. An ID gets an entry in photos only when
                // its caption is non-empty, but it always goes into imageIds.
                if (postingData.imageCaptions != null) {
                    val caption = postingData.imageCaptions[index]
                    if (caption != null && caption.isNotEmpty()) {
                        photoJsonObject.put("id", id)
                        photoJsonObject.put("caption", caption)
                        photos.put(photoJsonObject)
                    }
                }
            }

            if (photos.length() > 0) {
                msg.put("photos", photos)
            }

            msg.put("imageIds", imageIds)
        }

        if (postingData.existingFileIds != null) {
            val existingIds = JSONArray()
            for (eventId in postingData.existingFileIds!!) {
                existingIds.put(eventId)
            }
            msg.put("existingFileIds", existingIds)
        }

        if (postingData.existingMediaIds != null) {
            val existingIds = JSONArray()
            for (eventId in postingData.existingMediaIds!!) {
                existingIds.put(eventId)
            }
            msg.put("mediaIds", existingIds)
        }


        // The single document ID is sent as a one-element fileIds array.
        if (urls.getString(MediaExtraKey.DOCUMENT_ID) != null) {
            val fileIds = JSONArray()
            fileIds.put(urls.getString(MediaExtraKey.DOCUMENT_ID))
            msg.put("fileIds", fileIds)
        }
        // Folder, file name and MIME type describe an uploaded video file and are copied only when
        // the Extras hold them.
        if (urls.getString(MediaExtraKey.VIDEO_FOLDER) != null) {
            msg.put("uploadFolder", urls.getString(MediaExtraKey.VIDEO_FOLDER))
        }

        if (urls.getString(MediaExtraKey.VIDEO_NAME) != null) {
            msg.put("fileName", urls.getString(MediaExtraKey.VIDEO_NAME))
        }

        if (urls.getString(MediaExtraKey.VIDEO_MIME) != null) {
            msg.put("mime", urls.getString(MediaExtraKey.VIDEO_MIME))
        }

        val link = buildLinkJson()
        if (link != null) {
            msg.put("link", link)
        }

        val poll = buildPollJson(urls)
        if (poll != null) {
            msg.put("poll", poll)
        }

        // The first matching case wins. Video posts go to the video endpoints, then destinations
        // are tried as thread, event, page, the "contacts" group (home feed), then any other
        // group. Only the group endpoints use the V3 base URL.
        val url: String
        if (postingData.videoPath != null && postingData.threadId != null) {
            url = String.format("%s/privateposts/%s/post/video", HostConfig.getApiV2Url(), postingData.threadId)
        } else if (postingData.videoPath != null && postingData.eventId != null) {
            url = String.format("%s/event/%s/post/video", HostConfig.getApiV2Url(), postingData.eventId)
        } else if (postingData.videoPath != null && postingData.pageId != null) {
            url = String.format("%s/pages/page/%s/post/video", HostConfig.getApiV2Url(), postingData.pageId)
        } else if (postingData.videoPath != null && postingData.groupId == "contacts") {
            url = String.format("%s/home/post/video", HostConfig.getApiV2Url())
        } else if (postingData.videoPath != null) {
            url = String.format("%s/group/%s/post/video", HostConfig.getApiV3Url(), postingData.groupId)
        } else if (postingData.threadId != null) {
            url = String.format("%s/privateposts/%s/post", HostConfig.getApiV2Url(), postingData.threadId)
        } else if (postingData.eventId != null) {
            url = String.format("%s/event/%s/post", HostConfig.getApiV2Url(), postingData.eventId)
        } else if (postingData.pageId != null) {
            url = String.format("%s/pages/page/%s/post", HostConfig.getApiV2Url(), postingData.pageId)
        } else if (postingData.groupId == "contacts") {
            url = String.format("%s/home/post", HostConfig.getApiV2Url())
        } else {
            url = String.format("%s/group/%s/post", HostConfig.getApiV3Url(), postingData.groupId)
        }

        return ApiClient.postJson(url, msg.toString(), null, PostResponse::class.java)
    }

    /**
     * Returns null when there is no link URL, so the caller leaves the link key out; the title,
     * description and thumbnail are each optional.
     */
    private fun buildLinkJson(): JSONObject? {
        if (postingData.linkUrl == null) {
            return null
        }
        val link = JSONObject()
        link.put("url", postingData.linkUrl)
        if (postingData.linkTitle != null) {
            link.put("title", postingData.linkTitle!!)
        }
        if (postingData.linkDescription != null) {
            link.put("description", postingData.linkDescription!!)
        }
        if (postingData.linkThumbnailUrl != null) {
            link.put("thumbnailUrl", postingData.linkThumbnailUrl!!)
        }
        return link
    }

    private fun buildPollJson(urls: Extras): JSONObject? {
        if (postingData.question == null) {
            return null
        }
        val pollOptions = JSONArray()

        // Unlike publishPost, this choice counts only the new images, not existing media. Any
        // count other than exactly one needs MULTIPHOTO_IDS.
        val ids: List<String?> = if (postingData.imageFileUrls != null && postingData.imageFileUrls.size == 1) {
            listOf(urls.getString(MediaExtraKey.IMAGE_ID))
        } else {
            urls.getString(MediaExtraKey.MULTIPHOTO_IDS)!!.split(";")
        }

        if (postingData.pollOptions != null) {
            var i = 0
            var j = 0
            for (option in postingData.pollOptions) {
                val optionJson = JSONObject()
                optionJson.put("text", option)
                // i walks all options and j only the options with images. For example, with
                // options [A, B, C] and pollImageFileUrls [x, null, y], A gets ids[0], B gets none
                // and C gets ids[1].
                if (postingData.pollImageFileUrls != null && postingData.pollImageFileUrls[i] != null) {
                    optionJson.put("imageId", ids[j])
                    j++
                }
                pollOptions.put(optionJson)
                i++
            }
        }

        val poll = JSONObject()
        poll.put("question", postingData.question)
        poll.put("options", pollOptions)
        if (postingData.pollTotalMinutes != null) {
            // Stored as an end time in Unix seconds. For example, 90 minutes adds 5400 to the
            // current seconds.
            poll.put("ends", System.currentTimeMillis() / 1000 + postingData.pollTotalMinutes * 60)
        }

        return poll
    }
}
