/*
 * Runs the fetch request through the presenter's tracker when called and returns the resulting
 * ApiResponse. The whole profile object is passed under the profile key, not just its id.
 */
package com.cyvovel.component.profile

import java.util.concurrent.Callable

import unnamed.ApiResponse

class ProfileFetchCallable(private val presenter: ProfilePresenter) : Callable<ApiResponse<*>> {

   override fun call(): ApiResponse<*> {
      return presenter.tracker.request(
               ProfileActions.ActionIds.fetchRequest(),
               hashMapOf(ProfileActions.ActionIds.profileKey() to presenter.profile)
      )
   }
}
