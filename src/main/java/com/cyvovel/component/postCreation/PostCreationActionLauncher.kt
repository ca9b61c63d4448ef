/*
 * Sends the activity's launching intent to the presenter as the intent action, with no extra
 * bundle.
 */
package com.cyvovel.component.postCreation

import unnamed.Callback3

class PostCreationActionLauncher(private val activity: PostCreationActivity) : Callback3 {

    override fun call() {
        activity.presenter.handleAction(PostActionIds.intentAction(), null, activity.intent)
    }
}
