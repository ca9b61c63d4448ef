/*
 * Routes incoming links for an activity. VIEW intents go to group links, invitation checks on the
 * login screen, or the general router, depending on their text. Plain strings skip these checks
 * and go straight to the general router.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.ui.activity.LoginActivity
import com.cyvovel.ui.base.BaseActivity

class DeepLinkHandler : DeepLinkRouter() {

  companion object {

    private fun openLogin(context: BaseActivity, confirmationId: String) {
      LoginActivity.checkInvitation(context, confirmationId)
    }

    @JvmStatic
    fun handle(context: BaseActivity, intent: Intent?) {
      // Without cached user info nothing is routed, since the group check needs the user's team
      // name.
      val userInfo = UserInfoCache.getUserInfo() ?: return
      // Only ACTION_VIEW intents are handled; a null intent or any other action does nothing.
      if (intent?.action != null && intent.action == Intent.ACTION_VIEW) {
        if (!TextUtils.isEmpty(intent.dataString) && intent.data != null) {
          val dataString = intent.dataString!!
          // Group links must contain the team name and match the whole pattern, with at least one
          // character before /group/. For example, a string containing the team name and ending in
          // x/group/42 is opened as a group.
          if (dataString.contains(userInfo.teamName) && dataString.matches("..*/group/.*".toRegex())) {
            DeepLinkRouter.openGroupLink(context, dataString, "/group/", false)
          } else if (dataString.contains("/invitation")) {
            // An invitation link without a confirmationId query parameter is silently dropped.
            val confirmationId = intent.data!!.getQueryParameter("confirmationId") ?: return
            openLogin(context, confirmationId)
          } else {
            DeepLinkRouter.handleDeepLink(context, dataString)
          }
        }
      }
    }

    /** Routes a link that did not come in an Intent, e.g. a scanned QR code. */
    @JvmStatic
    fun handle(context: BaseActivity, uri: String) {
      // Unlike the intent overload, this one needs no cached user info and does no group or
      // invitation checks.
      DeepLinkRouter.handleDeepLink(context, uri)
    }
  }
}
