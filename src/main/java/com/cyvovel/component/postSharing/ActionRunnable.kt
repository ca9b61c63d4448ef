/*
 * Adapts a Kotlin lambda to an RxJava Action and discards its result.
 */
package com.cyvovel.component.postSharing

import io.reactivex.functions.Action

internal class ActionRunnable(private val action: () -> Any) : Action {

    override fun run() {
        action.invoke()
    }

}
