package com.cyvovel.ui.activity

import unnamed.Action

/**
 * Action that does nothing.
 */
internal object EmptyRunnable : Action {
    /**
     * Has no side effects, so it can run any number of times.
     */
    override fun run() {}
}
