/*
 * On dialog dismissal, restarts robot message processing when the activity's thread is a robot
 * thread. One second later it re-enables swipe interception through EnableSwipeRunnable, undoing
 * what ShowListener does on show.
 */
package com.cyvovel.component.chat.chatFeed

import android.content.DialogInterface
import com.cyvovel.ui.component.robotchat.RobotChat
import unnamed.Tasks

internal class DismissListener(val activity: ChatMessagesActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        if (RobotChat.isRobotThread(activity.chatThreadId)) {
            RobotChat.startProcessMessageForRobot()
        }
        Tasks.runDelayed(EnableSwipeRunnable(this), 1000)
    }
}
