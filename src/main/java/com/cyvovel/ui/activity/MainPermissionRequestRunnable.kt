package com.cyvovel.ui.activity

import io.reactivex.functions.Action
import unnamed.SecretChat

internal class MainPermissionRequestRunnable(private val activity: MainActivity) : Action {

    public override fun run() {
        // The last flag is true when the user is newly logged in or newly registered.
        SecretChat.prepareSecretChat(activity, activity.isNewlyLoggedIn, ApplicationRefreshCallback, false, activity.isNewlyLoggedIn || activity.isNewlyRegistered)
    }
}
