/*
 * Callable that builds the owner's request parameters only when run, then passes them with the
 * given type to the tracker and returns its response.
 */
package com.cyvovel.component.profile

import java.util.concurrent.Callable
import unnamed.ApiResponse

internal class ProfileLoadTask(private val owner: ProfilePresenter, private val type: Int) : Callable<ApiResponse<*>> {
    override fun call(): ApiResponse<*>? {
        return owner.tracker.request(type, owner.buildRequestParams())
    }
}
