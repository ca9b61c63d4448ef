/*
 * RxJava Action whose run does nothing, for callbacks needing no work.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Action

/**
 * Empty action.
 *
 */
internal object EmptyRunnable2 : Action {

    override fun run() {}
}
