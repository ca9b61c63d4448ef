/*
 * Adapts a Kotlin lambda into an RxJava Action, which runs it from run.
 */
package com.cyvovel.component.postCreation

import io.reactivex.functions.Action

internal class ActionRunnable(private val action: () -> Unit) : Action {
	override fun run() = action()
}
