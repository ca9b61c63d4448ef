/*
 * Action that loads suggested users for the main activity through ContactInvitationHelper when it
 * runs.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Action
import unnamed.ContactInvitationHelper

internal class MainActivityDeferredRun(
        private val activity: MainActivity
): Action {
    override fun run() {
        ContactInvitationHelper.loadSuggestedUsers(activity)
    }
}
