/*
 * Background action for start. It updates user info and then refreshes subscription status through
 * UserSessionManager's static helpers.
 */
package com.cyvovel.application

import io.reactivex.functions.Action

internal class UserInfoRefreshTask(private val manager: UserSessionManager) : Action {
    override fun run() {
        UserSessionManager.macro(this.manager)
        UserSessionManager.refreshSubscriptionStatus(this.manager)
    }
}
