package com.cyvovel.ui.activity

import io.reactivex.functions.Action

/**
 * Action that does nothing.
 */
internal object EmptyRunnable : Action {
    /**
     * Has no side effects, so it can run any number of times.
     */
    override fun run() {}
}
