/*
 * Reads the "option" integer extra from the activity's intent on every call, returning -1 when it
 * is absent.
 */
package com.cyvovel.ui.activity

import kotlin.jvm.functions.Function0

internal class PollOptionIndexProvider constructor(val activity: PollVotersActivity) : Function0<Int> {
	override fun invoke(): Int {
		return readOptionIndex()
	}

	fun readOptionIndex(): Int {
		return this.activity.intent.getIntExtra("option", -1)
	}
}
