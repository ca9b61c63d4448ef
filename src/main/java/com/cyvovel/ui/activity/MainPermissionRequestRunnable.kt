package com.cyvovel.ui.activity

import io.reactivex.functions.Action
import unnamed.SecretChat

internal class MainPermissionRequestRunnable(private val activity: MainActivity) : Action {

    // Read when built on the main thread: MainActivityLoginConsumer may clear the flags before run() gets to them.
    private val newlyRegistered = activity.isNewlyRegistered
    private val newlyLoggedIn = activity.isNewlyLoggedIn

    public override fun run() {
        // The last flag is true when the user is newly logged in or newly registered.
        SecretChat.prepareSecretChat(activity, newlyLoggedIn, ApplicationRefreshCallback, false, newlyLoggedIn || newlyRegistered)
        // A new user meets the robot onboarding chat in the chat list.
        if (newlyRegistered) com.cyvovel.ui.component.robotchat.RobotChat.createRobotChatThread()
    }
}
