/*
 * RxJava Action that reports the invitation's id to ContactInvitationHelper.onInvitationSent each
 * time it runs. Only when clearProfile is true does it also call getContact.
 */
package com.cyvovel.component.profile

import com.cyvovel.model.entity.Invitation

import io.reactivex.functions.Action
import unnamed.ContactInvitationHelper

class InvitationDeleteRunnable(
        private val invitation: Invitation,
        private val presenter: ProfilePresenter,
        private val clearProfile: Boolean
) : Action {

   override fun run() {
      ContactInvitationHelper.onInvitationSent(invitation.id)
      if (clearProfile) {
         // The profile id is read from the presenter when the action runs, not when it was built,
         // and the result of getContact is discarded.
         ContactInvitationHelper.getContact(presenter.profile.id)
      }
   }
}
