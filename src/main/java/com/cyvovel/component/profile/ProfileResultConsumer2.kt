/*
 * Passes each ApiResponse to presenter.handleResponse with an empty callback, so nothing extra
 * runs after the handling.
 */
package com.cyvovel.component.profile

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

class ProfileResultConsumer2<T>(private val presenter: ProfilePresenter) : Consumer<ApiResponse<*>> {

   override fun accept(bo: ApiResponse<*>) {
      presenter.handleResponse(bo) {}
   }
}
