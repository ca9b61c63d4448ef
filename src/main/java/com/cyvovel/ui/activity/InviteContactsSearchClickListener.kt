/*
 * When contact import is not allowed, a click collapses the activity's search view if it has one
 * and opens SmartSearchActivity for users. Otherwise the click does nothing.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.model.type.SearchType
import unnamed.ContactInvitationHelper

class InviteContactsSearchClickListener(private val activity: InviteContactsActivity) : View.OnClickListener {

	override fun onClick(v: View) {
		if (!ContactInvitationHelper.canImportContacts(activity)) {
			val searchView = InviteContactsActivity.getSearchView(activity)
			if (searchView != null) {
				searchView.onActionViewCollapsed()
			}
			SmartSearchActivity.startWithType(activity, SearchType.USERS)
		}
	}

}
