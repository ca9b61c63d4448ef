/*
 * Builds a new ProfileArguments on each call. The activity serves as the screen, with a new
 * ProfileEventHandler as router and a new ProfileActionFactory as loader. The activity's intent is
 * read at call time.
 */
package com.cyvovel.component.profile

import unnamed.ProfileActionFactory

class ProfileArgumentsFactory(private val activity: ProfileActivity) : () -> ProfileArguments {

   override fun invoke(): ProfileArguments {
      return ProfileArguments(
              view = activity,
              router = ProfileEventHandler(activity),
              loader = ProfileActionFactory(),
              data = activity.intent
      )
   }
}
