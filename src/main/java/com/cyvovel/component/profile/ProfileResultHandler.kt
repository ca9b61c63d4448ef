/*
 * Forwards each ApiResponse it receives to presenter.onRemindResult without inspecting it.
 */
package com.cyvovel.component.profile

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

class ProfileResultHandler<T>(private val presenter: ProfilePresenter) : Consumer<ApiResponse<*>> {

   override fun accept(bo: ApiResponse<*>) {
      presenter.onRemindResult(bo)
   }
}
