package unnamed

import com.cyvovel.ui.component.robotchat.RobotChat

internal class RobotChatOpenRunnable(val owner: ChatMessageFeed2) : Nfa {
    override fun run() {
        // Only robot threads notify RobotChat; other threads do nothing here.
        if (RobotChat.isRobotThread(owner.getChatThreadId())) {
            RobotChat.onRobotChatOpened()
        }
    }
}
