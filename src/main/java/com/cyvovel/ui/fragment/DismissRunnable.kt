package com.cyvovel.ui.fragment

import unnamed.Nfa

internal class DismissRunnable(private val owner: CommunitiesFragment) : Nfa {

    /**
     * Nothing happens when the component is null.
     */
    override fun run() {
       owner.getComponent()?.hideProgress()
    }
}
