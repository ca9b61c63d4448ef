/*
 * On tap, opens what stands behind the current chat thread: a group thread opens its group by
 * groupId, an event thread opens its event by thread id, and any other thread shows its
 * participants.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View
import com.cyvovel.application.DataManager
import com.cyvovel.ui.component.robotchat.RobotChat
import unnamed.ChatThreadActions

internal class ThreadOptionsClickListener(private val activity: ChatMessagesActivity) : View.OnClickListener {

  override fun onClick(view: View) {
    // Nothing happens without a thread or while shareDialog is showing; robot threads are skipped
    // as well.
    if (activity.chatThread != null && (activity.shareDialog == null || !activity.shareDialog!!.isShowing)) {

      if (!RobotChat.isRobotThread(activity.chatThread?.id())) {
        // The group test comes first, so a thread flagged as both group and event opens the group.
        if (activity.chatThread!!.isGroup) {

          DataManager.create(activity).openGroupById(activity.chatThread!!.groupId())
        } else if (activity.chatThread!!.isEvent) {

          DataManager.create(activity).openEventById(activity.chatThread!!.id())

        } else {
          ChatThreadActions.showParticipants(activity, activity.chatThread!!)
        }
      }
    }
  }
}
