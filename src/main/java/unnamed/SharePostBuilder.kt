package unnamed

import android.text.TextUtils
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.post.NetworkPostWithData
import org.json.JSONException
import org.json.JSONObject

object SharePostBuilder {

	fun sharePost(postId: String, groupOfPost: String, ownerId: String?, groupShareTo: String,
			eventId: String?, pageTab: String?, chatThreadId: String?, audioId: String?, text: String,
			isPublic: Boolean): ApiResponse<NetworkPostWithData> {

		val jsonObject = JSONObject()
		try {
			jsonObject.put("newText", text)
			if (audioId != null) jsonObject.put("audioId", audioId)
			// The "public" flag is sent only when true and left out otherwise.
			if (isPublic) jsonObject.put("public", isPublic)
			if (pageTab != null && !pageTab.isEmpty()) jsonObject.put("postedByPage", true)
		} catch (jsonException: JSONException) {
			// Rethrown unchecked so a JSON failure aborts the share.
			throw RuntimeException(jsonException)
		}

		val body = jsonObject.toString()

		// Group posts use the v3 group link; contact posts use the owner's page when ownerId is
		// set, else home.
		val postLink: String = if (groupOfPost != "contacts") {
			HostConfig.getApiV3Url() + "/group/" + groupOfPost
		} else if (ownerId != null && !ownerId.isEmpty()) {
			HostConfig.getApiV2Url() + "/pages/page/" + ownerId
		} else {
			HostConfig.getApiV2Url() + "/home"
		}
		// Target order is event, chat thread, page tab, home, then group. Example: group "g1",
		// post "p1", target "g2" gives apiV3Url + "/group/g1/post/p1/reshare/group/g2".
		val shareUrl = if (!TextUtils.isEmpty(eventId)) {
			postLink + "/post/" + postId + "/reshare/event/" + eventId
		} else if (chatThreadId != null && !chatThreadId.isEmpty()) {
			postLink + "/post/" + postId + "/reshare/chatthread/" + chatThreadId
		} else if (pageTab != null && !pageTab.isEmpty()) {
			postLink + "/post/" + postId + "/reshare/page/" + pageTab
		} else if (groupShareTo == "contacts") {
			postLink + "/post/" + postId + "/reshare/home"
		} else {
			postLink + "/post/" + postId + "/reshare/group/" + groupShareTo
		}

		return RestClient.post(shareUrl, body, NetworkPostWithData::class.java)
	}
}
