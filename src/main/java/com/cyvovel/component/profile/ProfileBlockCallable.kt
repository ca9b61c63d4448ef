/*
 * Runs the block request synchronously when called. It asks the presenter's tracker for the block
 * request id, with the presenter's group and the profile's id as parameters. Both values are read
 * at call time, and the tracker's ApiResponse is returned as is.
 */
package com.cyvovel.component.profile

import java.util.concurrent.Callable

import unnamed.ApiResponse

class ProfileBlockCallable(private val presenter: ProfilePresenter) : Callable<ApiResponse<*>> {

   override fun call(): ApiResponse<*> {
      return presenter.tracker.request(
               ProfileActions.ActionIds.blockRequest(),
               hashMapOf(
                        ProfileActions.ActionIds.groupKey() to presenter.group,
                        ProfileActions.ActionIds.profileKey() to presenter.profile.getId()
               )
      )
   }
}
