/*
 * Action that does nothing, for callers that need a completion handler.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Action

internal object EmptyRunnable : Action {

    override fun run() {
        // no op
    }
}
