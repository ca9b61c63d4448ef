/*
 * Builds URLs under the API v2 base for listing, searching and inviting team guests, sends them
 * through ApiClient and returns its response unchanged.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.Members

object TeamGuestsApi {

    fun searchGuests(groupId: String, searchQuery: String, tag: String, from: Int, size: Int): ApiResponse<Members> {
        // The search text is URL-encoded as UTF-8, so a space becomes "+"; from and size are sent
        // as offset and maxResults.
        val url = HostConfig.getApiV2Url() + "/pro/team/guests?searchStr=${URLEncoder.encode(searchQuery, "UTF-8")}&offset=$from&maxResults=$size&markMembersOf=$groupId"
        return ApiClient.get(url, tag, Members::class.java)
    }

    fun getGuests(groupId: String, tag: String, offset: Int, limit: Int): ApiResponse<Members> {
        val url = HostConfig.getApiV2Url() + "/pro/group/" + groupId + "/guests" + "?offset=" + offset + "&limit=" + limit
        return ApiClient.get(url, tag, Members::class.java)
    }

    fun inviteGuest(groupId: String, email: String): ApiResponse<*> {
        val url = HostConfig.getApiV2Url() + "/pro/team/guests/" + groupId

        // Payload template --> {"emailInvitees":[{"email":"<address>"}]}
        val invitee = JsonObject()
        invitee.addProperty("email", email)

        val list = JsonArray()
        list.add(invitee)

        val payload = JsonObject()
        payload.add("emailInvitees", list)
        // The JSON object is serialized to a string and posted, and the response is read as a
        // plain ApiResponse with no typed body.
        return ApiClient.postWithBody(url, payload.toString(), ApiResponse::class.java)
    }
}
