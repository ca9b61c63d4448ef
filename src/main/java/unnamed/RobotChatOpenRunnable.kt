/*
 * When run, reports that a robot chat was opened, but only if the owner's thread is a robot
 * thread.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.ui.component.robotchat.RobotChat

internal class RobotChatOpenRunnable(val owner: ChatMessageFeed2) : Action {
    override fun run() {
        if (RobotChat.isRobotThread(owner.chatThreadId)) {
            RobotChat.onRobotChatOpened()
        }
    }
}
