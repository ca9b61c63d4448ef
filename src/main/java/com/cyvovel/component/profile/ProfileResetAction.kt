/*
 * Puts the presenter back into view mode with a blank profile. Invitation details are reloaded
 * before the profile is replaced, and the model is rebound only after the reset state is shown.
 */
package com.cyvovel.component.profile

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.profile.Profile

class ProfileResetAction(private val presenter: ProfilePresenter) : () -> Unit {

   override fun invoke() {
      presenter.viewMode = ProfilePresenter.ViewMode.VIEW
      presenter.loadInvitationDetails()
      presenter.profile = Profile()
      // Broadcasts the new empty instance, so listeners receive the cleared profile rather than
      // the previous one.
      Broadcasts.broadcastProfileUpdated(presenter.profile)
      presenter.view.show(ProfileActions.ActionIds.resetState())
      presenter.bindModel()
   }
}
