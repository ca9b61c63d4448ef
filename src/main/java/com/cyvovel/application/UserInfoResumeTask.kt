/*
 * Runs the same two steps as UserInfoRefreshTask, for resume while the subscription dialog is
 * showing.
 */
package com.cyvovel.application

import io.reactivex.functions.Action

internal class UserInfoResumeTask(private val manager: UserSessionManager) : Action {
    override fun run() {
        UserSessionManager.macro(this.manager)
        UserSessionManager.refreshSubscriptionStatus(this.manager)
    }
}
