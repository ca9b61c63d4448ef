/*
 * Runs the unsubscribe request through the presenter's tracker when called. It passes the whole
 * profile object under the profile key and returns the response.
 */
package com.cyvovel.component.profile

import java.util.concurrent.Callable

import unnamed.ApiResponse

class ProfileUnsubscribeCallable(private val presenter: ProfilePresenter) : Callable<ApiResponse<*>> {

   override fun call(): ApiResponse<*> {
      return presenter.tracker.request(
               ProfileActions.ActionIds.unsubscribeRequest(),
               hashMapOf(ProfileActions.ActionIds.profileKey() to presenter.profile)
      )
   }
}
