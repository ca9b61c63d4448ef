package com.cyvovel.ui.activity

import io.reactivex.functions.Action
import unnamed.SecretChat

internal class MainPermissionRequestRunnable(private val activity: MainActivity) : Action {

    // Read when built on the main thread: MainActivityLoginConsumer may clear the flag before run() gets to it.
    private val newlyRegistered = activity.isNewlyRegistered

    public override fun run() {
        // The last flag is true when the user is newly logged in or newly registered.
        SecretChat.prepareSecretChat(activity, activity.isNewlyLoggedIn, ApplicationRefreshCallback, false, activity.isNewlyLoggedIn || activity.isNewlyRegistered)
        // A new user meets the robot onboarding chat in the chat list.
        if (newlyRegistered) com.cyvovel.ui.component.robotchat.RobotChat.createRobotChatThread()
    }
}
