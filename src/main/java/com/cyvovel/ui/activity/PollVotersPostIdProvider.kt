/*
 * Returns the "postId" string extra from the activity's intent, or null when it is missing.
 */
package com.cyvovel.ui.activity

import kotlin.jvm.functions.Function0

internal class PollVotersPostIdProvider constructor(val activity: PollVotersActivity) : Function0<String?> {
	override fun invoke(): String? {
		return this.activity.intent.getStringExtra("postId")
	}
}
