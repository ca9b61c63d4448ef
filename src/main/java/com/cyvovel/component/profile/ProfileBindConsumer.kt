/*
 * Passes each ApiResponse it receives, unchanged, to presenter.onProfileLoaded, with one call per
 * emission.
 */
package com.cyvovel.component.profile

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

class ProfileBindConsumer<T>(private val presenter: ProfilePresenter) : Consumer<ApiResponse<*>> {

   override fun accept(bo: ApiResponse<*>) {
      presenter.onProfileLoaded(bo)
   }
}
