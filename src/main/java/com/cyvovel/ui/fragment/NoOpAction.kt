/*
 * Shared Action that does nothing when run, for calls that require an action.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Action

object NoOpAction : Action {
    override fun run() {}
}
