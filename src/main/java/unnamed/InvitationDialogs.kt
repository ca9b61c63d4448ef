package unnamed

import android.app.Activity
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.cyvovel.component.pollCreation.view.PresenterParamsTypeReference

class InvitationDialogs {

  companion object {

    /** The poll creation screen's presenter, made from its PresenterParams (PollCreationActivity looks it up). */
    fun createKodeinConfig() = Kodein.Module(false) { Bind(InvitationModule(), null, null).with(FactoryBinding(PresenterParamsTypeReference(), InvitationModule(), PresenterFactory)) }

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
