package com.cyvovel.application

import unnamed.Nfa

internal class UserInfoResumeTask(private val manager: UserSessionManager) : Nfa {
    /**
     * Same steps as UserInfoRefreshTask: user info, then subscription status.
     */
    override fun run() {
        UserSessionManager.macro(this.manager)
        UserSessionManager.refreshSubscriptionStatus(this.manager)
    }
}
