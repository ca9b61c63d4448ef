package unnamed

import android.text.TextUtils
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.post.NetworkPostWithData
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds and posts a reshare request. The JSON body carries the new text and optional audio,
 * public and postedByPage flags. The URL is the source post's link followed by one reshare target.
 */
object SharePostBuilder {

	fun sharePost(postId: String, groupOfPost: String, postPageId: String?, groupShareTo: String,
			eventId: String?, targetPageId: String?, chatThreadId: String?, audioId: String?, text: String,
			isPublic: Boolean): ApiResponse<NetworkPostWithData> {

		val jsonObject = JSONObject()
		try {
			jsonObject.put("newText", text)
			if (audioId != null) jsonObject.put("audioId", audioId)
			// The public flag is written only when true and is omitted otherwise.
			if (isPublic) jsonObject.put("public", isPublic)
			if (targetPageId != null && !targetPageId.isEmpty()) jsonObject.put("postedByPage", true)
		} catch (jsonException: JSONException) {
			throw RuntimeException(jsonException)
		}

		val body = jsonObject.toString()

		// Group posts use the v3 group link; contact posts use the post's page when postPageId is
		// set, else home.
		val postLink: String = if (groupOfPost != "contacts") {
			HostConfig.getApiV3Url() + "/group/" + groupOfPost
		} else if (postPageId != null && !postPageId.isEmpty()) {
			HostConfig.getApiV2Url() + "/pages/page/" + postPageId
		} else {
			HostConfig.getApiV2Url() + "/home"
		}
		// Target precedence: event, chat thread, target page, home when groupShareTo is
		// "contacts", else that group. For example, groupOfPost "g1" with targetPageId "p2" and no
		// event or chat gives the v3 URL plus "/group/g1/post/<postId>/reshare/page/p2".
		val shareUrl = if (!TextUtils.isEmpty(eventId)) {
			postLink + "/post/" + postId + "/reshare/event/" + eventId
		} else if (chatThreadId != null && !chatThreadId.isEmpty()) {
			postLink + "/post/" + postId + "/reshare/chatthread/" + chatThreadId
		} else if (targetPageId != null && !targetPageId.isEmpty()) {
			postLink + "/post/" + postId + "/reshare/page/" + targetPageId
		} else if (groupShareTo == "contacts") {
			postLink + "/post/" + postId + "/reshare/home"
		} else {
			postLink + "/post/" + postId + "/reshare/group/" + groupShareTo
		}

		return RestClient.post(shareUrl, body, NetworkPostWithData::class.java)
	}
}
