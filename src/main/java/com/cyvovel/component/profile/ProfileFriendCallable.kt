/*
 * Sends the friend request through the presenter's tracker and returns its response. The
 * parameters are the group's id and the profile's id, both read at call time.
 */
package com.cyvovel.component.profile

import java.util.concurrent.Callable

import unnamed.ApiResponse

class ProfileFriendCallable(private val presenter: ProfilePresenter) : Callable<ApiResponse<*>> {

   override fun call(): ApiResponse<*> {
      return presenter.tracker.request(
               ProfileActions.ActionIds.friendRequest(),
               hashMapOf(
                        ProfileActions.ActionIds.groupIdKey() to presenter.group._id(),
                        ProfileActions.ActionIds.userIdKey() to presenter.profile.id
               )
      )
   }
}
