/*
 * Fetches a group's public data by URL-encoding the group id into the API v2 group/public path and
 * issuing a GET whose reply is parsed into GroupSearchData.
 */
package com.cyvovel.ui.component.qr

import android.net.Uri
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.GroupSearchData
import unnamed.ApiClient
import unnamed.ApiResponse
import java.util.concurrent.Callable

internal class GroupFetchCallable(private val groupId: String?) : Callable<ApiResponse<GroupSearchData>> {
    override fun call() : ApiResponse<GroupSearchData> {
        val url = String.format(
                "%s/group/public/%s",
                HostConfig.getApiV2Url(),
                Uri.encode(groupId))
        return ApiClient.get(url, GroupSearchData::class.java)
    }
}
