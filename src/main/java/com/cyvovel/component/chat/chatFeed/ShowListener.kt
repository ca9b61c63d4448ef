/*
 * When a dialog shows, pauses robot message processing if the given thread is a robot thread, and
 * stops the SwipeView from intercepting touches. DismissListener and EnableSwipeRunnable reverse
 * both after dismissal.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View
import android.content.DialogInterface
import com.cyvovel.ViewIds
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.activity.SwipeView
import com.cyvovel.ui.component.robotchat.RobotChat

internal class ShowListener(private val thread: ChatThread,
                            private val activity: ChatMessagesActivity) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        if (RobotChat.isRobotThread(thread.id())) {
            RobotChat.cancelProcessMessageForRobot()
        }
        (activity.findViewById<View>(ViewIds.swipeView) as SwipeView?)!!.setAllowIntercept(false)
    }
}
