/*
 * Receives a loaded blocked-contacts list and hands it to the activity. It then hides the
 * ProgressBar with GONE, so the bar no longer takes layout space.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.ProgressBar
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.Contact
import unnamed.ValueConsumer

internal class BlockedContactsResultConsumer constructor(private val activity: BlockedContactsActivity) : ValueConsumer<List<Contact>> {
	override fun accept(contacts: List<Contact>) {
		BlockedContactsActivity.setContacts(this.activity, contacts)
		activity.findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE
	}
}
