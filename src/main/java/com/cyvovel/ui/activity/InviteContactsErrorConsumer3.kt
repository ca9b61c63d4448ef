/*
 * On a load error, only hides the loading indicator; the throwable itself is not used.
 */
package com.cyvovel.ui.activity

import unnamed.ValueConsumer

internal class InviteContactsErrorConsumer3 constructor(val activity: InviteContactsActivity) : ValueConsumer<Throwable> {
	override fun accept(throwable: Throwable?) {
		InviteContactsActivity.getLoadingIndicator(activity).hide()
	}
}
