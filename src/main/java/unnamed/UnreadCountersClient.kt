/*
 * Sends a DELETE to the API v2 unread counters endpoint, with a JSON body flagging home.
 */
package unnamed

import com.cyvovel.application.HostConfig
import org.json.JSONException
import org.json.JSONObject

object UnreadCountersClient {
    @JvmField
    var unreadCountersPath: String = "/counters/unread"

    @JvmStatic
    @Throws(JSONException::class)
    fun deleteUnreadCounters(): Response<*> {
        val json = JSONObject()
        json.put("home", true)
        return RestClient.delete(HostConfig.getApiV2Url() + unreadCountersPath, json.toString(), Response::class.java)
    }
}
