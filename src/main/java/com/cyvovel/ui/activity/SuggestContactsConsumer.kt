/*
 * Takes an updated suggestions list for the given contact. It deselects that contact in the
 * adapter, swaps in the suggestions and redraws, then hides the selected-contacts strip once
 * nothing is selected.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.ContactToSuggest
import com.cyvovel.ui.component.selectedGroupsContacts.GroupsContactsView
import io.reactivex.functions.Consumer

class SuggestContactsConsumer(
        private val activity: SuggestContactsActivity,
        private val contact: Contact) : Consumer<List<Checkable<ContactToSuggest>>> {

    override fun accept(suggestions: List<Checkable<ContactToSuggest>>) {
        // Deselects, replaces the suggestions, then redraws the list. The adapter is fetched each time
        // and must be non-null.
        SuggestContactsActivity.getAdapter(activity)!!.deselectUser(contact.userId)
        SuggestContactsActivity.getAdapter(activity)!!.setSuggestions(suggestions)
        SuggestContactsActivity.getAdapter(activity)!!.notifyDataSetChanged()

        // The emptiness check reads the activity's selected ids, not the adapter. When that set is
        // empty, the contacts view and its shadow are hidden, and this consumer never shows them
        // again.
        if (SuggestContactsActivity.getSelectedIds(activity).isEmpty()) {
            activity.findViewById<GroupsContactsView>(ViewIds.contactsView)!!.visibility = View.GONE
            activity.findViewById<View>(ViewIds.shadow)!!.visibility = View.GONE
        }
    }

}
