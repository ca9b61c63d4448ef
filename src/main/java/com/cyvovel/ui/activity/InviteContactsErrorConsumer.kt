/*
 * Shows the activity's generic error on any stream failure and ignores the throwable.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer

class InviteContactsErrorConsumer(private val activity: InviteContactsActivity) : Consumer<Throwable> {
	override fun accept(e: Throwable?) {
		activity.showGenericError()
	}

}
