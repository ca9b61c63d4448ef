package com.cyvovel.ui.activity

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.ContactToSuggest
import java.util.concurrent.Callable

class RemoveSuggestedContactCallable(private val activity: SuggestContactsActivity,
									 private val contact: Contact) :
		Callable<List<Checkable<ContactToSuggest>>> {

    /**
     * Removes the contact from the selected ids, then returns the activity's suggestions as checkable
     * items.
     */
    override fun call(): List<Checkable<ContactToSuggest>>? {
        SuggestContactsActivity.getSelectedIds(activity)
				.remove(contact.userId)
        return activity.getCheckableSuggestions()
    }

}
