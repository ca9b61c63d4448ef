/*
 * Fetches the public details of a contact invite by building the public-invite URL from the API v2
 * base with the invite id URL-encoded, then issuing a GET whose reply is parsed into
 * ContactPublicInfo.
 */
package com.cyvovel.ui.component.qr

import android.net.Uri
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.ContactPublicInfo
import unnamed.ApiClient
import unnamed.ApiResponse
import java.util.concurrent.Callable

internal class ContactFetchCallable(private val inviteId: String) : Callable<ApiResponse<ContactPublicInfo>> {
    override fun call() : ApiResponse<ContactPublicInfo> {
        val url = String.format(
                "%s/mycontacts/public-invite?inviteId=%s",
                HostConfig.getApiV2Url(),
                Uri.encode(inviteId))
        return ApiClient.get(url, ContactPublicInfo::class.java)
    }
}
