/*
 * Refreshes the cached user data off the main thread and keeps the subscription dialog in step.
 * start runs UserInfoRefreshTask on the io scheduler and then shows the dialog on the main thread.
 * It also creates notification channels on API 26 and up, and sets subscriptionActive. resume does
 * nothing until start has run. After that, only while the dialog is showing, it repeats the
 * refresh and then calls SubscriptionDialog.dismiss. Each refresh writes its results back through
 * UserInfoCache.
 */
package com.cyvovel.application

import android.os.Build
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.PrivatePostGroup
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.subscription.SubscriptionDialog
import com.cyvovel.util.TeamColorHelper
import unnamed.AccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable

/**
 * Обновляет в фоне данные пользователя и статус подписки.
 */
class UserSessionManager {
    companion object {
        @JvmStatic
        fun macro(manager: UserSessionManager) {
            manager.updateUserInfo()
        }

        @JvmStatic
        fun refreshSubscriptionStatus(manager: UserSessionManager) {
            manager.updateSubscriptionStatus()
        }
    }

    private var subscriptionActive = false

    private fun updateUserInfo() {
        val bo = AccountApi.buildLoginParams()

        if (bo.hasValidData()) {
            val info = bo.data
            val userInfo = UserInfoCache.getUserInfo()

            // Смена команды или её цвета требует пересоздать зависящие от неё данные
            if (info.team.name != userInfo?.team?.name || !(info.team.teamColor == userInfo?.team?.teamColor && userInfo != null)) {
                TeamColorHelper.resetTeamColor()
                ContactsGroup.recreate()
                PrivatePostGroup.recreate()
                GroupBadges.update()
            }

            // With no cached user, both updates are skipped and store is called with null.
            userInfo?.update(info)
            userInfo?.updateTeamSetting(info)
            UserInfoCache.getInstance().store(userInfo)
        }

        // This runs whether or not the login-params request returned valid data. Only an admin
        // user triggers the permissions request.
        val userInfo2 = UserInfoCache.getUserInfo();
        if (userInfo2 != null && userInfo2.isAdmin) {
            val bo2 = AccountApi.getAdminPermissions()
            if (bo2.hasValidData()) {
                userInfo2.billing = bo2.data.billing
                userInfo2.namelogo = bo2.data.namelogo
                UserInfoCache.getInstance().store(userInfo2);
            }
        }
    }

    fun start(activity: LegacyBaseActivity) {
        activity.disposables.add(
            Completable
                .fromAction(UserInfoRefreshTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriptionSyncTask(activity), ThrowableLogConsumer)
        )

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels.createChannels(activity)
        }

        this.subscriptionActive = true
    }

    fun resume(activity: BaseActivity) {
        if (!this.subscriptionActive) {
            return
        }

        if (SubscriptionDialog.showing) {
            activity.disposables.add(
                Completable
                    .fromAction(UserInfoResumeTask(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SubscriptionRefreshTask, ThrowableReportConsumer)
            )
        }
    }

    private fun updateSubscriptionStatus() {
        // The team id is null when nothing is cached, and it is passed on as is. The result is
        // applied only if a cached user exists after the request returns.
        val id = UserInfoCache.getUserInfo()?.team?.id
        val bo = AccountApi.getSubscriptionStatus(id)
        val userInfo = UserInfoCache.getUserInfo()
        if (bo.hasValidData() && userInfo != null) {
            userInfo.subscriptionStatus = bo.data
            UserInfoCache.getInstance().store(userInfo)
        }
    }
}
