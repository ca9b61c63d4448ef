/*
 * Switches the invite screen to its enabled or disabled state for each emitted boolean.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer

class InviteContactsToggleConsumer(private val activity: InviteContactsActivity) : Consumer<Boolean> {
	override fun accept(enable: Boolean) {
		if (enable) InviteContactsActivity.showEnabledState(activity) else InviteContactsActivity.showDisabledState(activity)
	}

}
