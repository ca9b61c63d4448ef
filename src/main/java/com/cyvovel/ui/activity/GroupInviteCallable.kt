/*
 * Invites one user, the invitation screen's user id, to the listener's group. It POSTs a JSON body
 * with a one-element "userIds" array under the configured API host, and call blocks until the
 * request returns.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ApiClient
import com.cyvovel.application.HostConfig
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.Callable

internal class GroupInviteCallable(private val listener: GroupInvitationDialogClickListener) : Callable<ApiResponse<*>> {
    override fun call(): ApiResponse<*> {
        // POST group/{id}/invite with the user ids, as the group's invite screen sends it.
        val body = JSONObject().put("userIds", JSONArray(listOf(GroupInvitationActivity.getUserId(listener.activity)!!)))
        return ApiClient.postWithBody(HostConfig.getApiUrl() + "/group/" + listener.community.id() + "/invite",
            body.toString(), ApiResponse::class.java)
    }
}
