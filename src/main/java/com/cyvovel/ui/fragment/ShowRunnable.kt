package com.cyvovel.ui.fragment

class ShowRunnable(val owner: ContactInvitationsFragment) : Runnable {
    /**
     * Each run calls loadInvitations(true) on the owner.
     */
    override fun run() {
        owner.fetchInvitations( true )
    }
}
