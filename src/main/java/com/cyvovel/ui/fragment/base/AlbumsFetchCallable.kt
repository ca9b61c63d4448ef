/*
 * Performs a blocking fetch of one album page through ApiClient.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.application.HostsManager
import com.cyvovel.model.entity.Albums
import java.util.concurrent.Callable
import unnamed.ApiClient
import unnamed.ApiResponse

internal class AlbumsFetchCallable(
        private val path: String?
) : Callable<ApiResponse<Albums>> {

    override fun call(): ApiResponse<Albums> {
        // A path that doesn't contain the host gets the host prefixed, so /albums?page=2 becomes
        // host plus that path. A null path throws.
        return ApiClient.get(
                if (!path!!.contains(HostsManager.getHost())) HostsManager.getHost() + path else path,
                Albums::class.java
        )
    }
}
