/*
 * Hands each response to the owner's handler, marked as main only when the type equals the main
 * request id, with an empty callback.
 */
package com.cyvovel.component.profile

import unnamed.ApiResponse
import unnamed.ValueConsumer

class ProfileResultConsumer<T>(val owner: ProfilePresenter, val type: Int) : ValueConsumer<ApiResponse<*>> {
    override fun accept(bo: ApiResponse<*>) {
        owner.handleResponse(bo, type == ActionIds.mainRequest()) {}
    }
}
