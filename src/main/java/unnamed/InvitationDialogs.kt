package unnamed

import android.app.Activity
import com.github.salomonbrys.kodein.Kodein

class InvitationDialogs {

  companion object {

    fun createKodeinConfig() = Kodein.Module(false) {}

    @JvmStatic
    fun showUserInvitationDialog(activity: Activity, tag: Int, id: String, scope: String, userId: String, userName: String, flag: Boolean) {

    }

    /**
     * Java callers get no default values and must pass every argument.
     */
    @JvmStatic
    fun showGroupInvitationDialog(activity: Activity, tag: Int, showProgress: Boolean, groupId: String, userId: String, userName: String, flag: Boolean = true, invitationId: String = "", extra: String? = "") {
    }

    @JvmStatic
    fun showConfirmDialog(activity: Activity, tag: Int, id: String, flag: Boolean = false) {
    }

    @JvmStatic
    fun showDismissDialog(activity: Activity, tag: Int, id: String, flag: Boolean) {
    }
  }
}
