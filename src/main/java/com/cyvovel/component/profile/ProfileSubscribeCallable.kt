/*
 * Runs the subscribe request through the presenter's tracker when called and returns its response.
 * The whole profile object is passed under the profile key and read at call time.
 */
package com.cyvovel.component.profile

import java.util.concurrent.Callable

import unnamed.ApiResponse

class ProfileSubscribeCallable(private val presenter: ProfilePresenter) : Callable<ApiResponse<*>> {

   override fun call(): ApiResponse<*> {
      return presenter.tracker.request(
               ProfileActions.ActionIds.subscribeRequest(),
               hashMapOf(
                        ProfileActions.ActionIds.profileKey() to presenter.profile
               )
      )
   }
}
