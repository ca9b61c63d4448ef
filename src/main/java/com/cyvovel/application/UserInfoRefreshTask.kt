package com.cyvovel.application

import unnamed.Nfa

internal class UserInfoRefreshTask(private val manager: UserSessionManager) : Nfa {
    /**
     * Updates user info first, then subscription status.
     */
    override fun run() {
        UserSessionManager.macro(this.manager)
        UserSessionManager.refreshSubscriptionStatus(this.manager)
    }
}
