/*
 * Creates a new UserProfileView on each call, bound to the activity as its context and to the
 * activity's current presenter.
 */
package com.cyvovel.component.profile

import android.widget.FrameLayout

class ProfileContainerFactory(private val activity: ProfileActivity) : () -> UserProfileView {

   override fun invoke(): UserProfileView {
      return UserProfileView(
              context = activity,
              presenter = activity.presenter
      ).apply {
         // The view fills its parent's width and wraps its content height. These are FrameLayout
         // params, matching a FrameLayout parent.
         layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
      }
   }

}
