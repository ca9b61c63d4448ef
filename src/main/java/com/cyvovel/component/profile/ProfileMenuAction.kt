/*
 * Sends the menu action with no value to the activity's presenter each time it is invoked.
 */
package com.cyvovel.component.profile

class ProfileMenuAction(private val activity: ProfileActivity) : () -> Unit {

   override fun invoke() {
      activity.presenter.handleAction(ProfileActions.ActionIds.menuAction())
   }
}
