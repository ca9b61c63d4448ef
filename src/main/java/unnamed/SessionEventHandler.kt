/*
 * Session lifecycle hooks in which only clearSession does any work. It resets the team color and
 * clears the shared contacts and private post group instances. The start, activity-opened and
 * context-ready hooks are empty.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.PrivatePostGroup
import com.cyvovel.util.TeamColorHelper

class SessionEventHandler {

  fun onSessionStart() {}

  fun onActivityOpened(activity: Activity, animate: Boolean, finish: Boolean) {}

  fun onContextReady(context: Context) {}

  fun clearSession() {
    TeamColorHelper.resetTeamColor()
    ContactsGroup.clearInstance()
    PrivatePostGroup.clearInstance()
  }
}
