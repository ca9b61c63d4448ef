package com.cyvovel.component.postSharing

import unnamed.Nfa

internal class ActionRunnable(private val action: () -> Any) : Nfa {

    /**
     * The action's return value is dropped; only running it matters.
     */
    override fun run() {
        action.invoke()
    }

}
