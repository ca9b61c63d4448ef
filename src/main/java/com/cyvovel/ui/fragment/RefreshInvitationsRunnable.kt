package com.cyvovel.ui.fragment

class RefreshInvitationsRunnable(val owner: ContactInvitationsFragment) : Runnable {
    /**
     * Each run calls fetchInvitations(true) on the owner.
     */
    override fun run() {
        owner.fetchInvitations( true )
    }
}
