/*
 * Runs the main screen's background checks around a user info refresh. If the team plan differs
 * from the cached value held before the refresh, the main activity is restarted and the other
 * checks are skipped. Otherwise it may reload the group alert, sends a changed locale to the
 * server, resends pending edits, and syncs emojis on a fast network. Every path returns false.
 */
package com.cyvovel.ui.activity

import android.content.Intent
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.ui.services.EditingService
import unnamed.AccountApi2
import unnamed.ContactInvitationHelper
import unnamed.ContactsConfig
import unnamed.AppPreferences
import unnamed.NetworkUtils
import unnamed.UserInfoRefresher
import java.util.concurrent.Callable

internal class MainActivityTeamPlanCheck(
        private val activity: MainActivity
): Callable<Boolean> {
    override fun call(): Boolean {
        // The cached info is read before the refresh so the old team plan can be compared with the
        // new one; a missing cache gives null, which differs from any non-null new plan.
        val previousUserInfo: UserInfo? = UserInfoCache.getUserInfo()
        val previousTeamPlan: String? = previousUserInfo?.teamPlan
        UserInfoRefresher.refresh()
        // If no user info exists after the refresh, the remaining checks are skipped.
        val userInfo: UserInfo = UserInfoCache.getUserInfo() ?: return false
        // The team plan changed: restart the main screen
        if (previousTeamPlan != userInfo.teamPlan) {
            val intent: Intent = Intent(activity, MainActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity in the
            // task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.finish()
            activity.startActivity(intent)
            return false
        }
        if (ContactInvitationHelper.canImportContacts(activity)) {
            val lastUploadTime : Long = AppPreferences.getLastContactsUploadTime()
            val oneDay : Long = 86400000
            // oneDay is 86400000 ms, which is 24 hours. For example, with an upload time of
            // 1,000,000 the reload runs only after the clock passes 87,400,000.
            if (System.currentTimeMillis() > lastUploadTime + oneDay)
                activity.reloadGroupAlert()
        }
        val locale = ContactsConfig.getLocale()
        if (locale != AppPreferences.getLocale()) {
            // The locale is saved locally only after the server accepts it, so a failed request is
            // tried again on the next check.
            if (AccountApi2.setLocale(locale).isSuccessful)
                AppPreferences.setLocale(locale)
        }
        EditingService.Companion.resendAllPending()
        if (NetworkUtils.isFastNetwork())
            activity.emojiUpdateManager.sync()
        return false
    }
}
