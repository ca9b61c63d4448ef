/*
 * Applies a suggestion page. For a list, the scroll listener gets the activity's position as its
 * loaded count, a non-empty list goes to the adapter with a refresh, and the list progress is
 * hidden. Null signals failure: the progress view shows retry and the scroll listener is told the
 * load failed.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.ContactToSuggest
import com.cyvovel.ui.component.ListProgressView
import unnamed.ValueConsumer

internal class SuggestContactsResultConsumer2 constructor(private val activity: SuggestContactsActivity) : ValueConsumer<List<Checkable<ContactToSuggest>>?> {
	override fun accept(contacts: List<Checkable<ContactToSuggest>>?) {
		if (contacts != null) {
			SuggestContactsActivity.getScrollListener(this.activity).onPageLoaded(SuggestContactsActivity.getPosition(this.activity))

			// An empty page leaves the adapter as it was, but still advances the scroll listener.
			if (!contacts.isEmpty()) {
				SuggestContactsActivity.getAdapter(this.activity)!!.setSuggestions(contacts)
				SuggestContactsActivity.getAdapter(activity)!!.notifyDataSetChanged()
			}

			ListProgressView.hideProgress(SuggestContactsActivity.getListProgress(this.activity))
		} else {
			ListProgressView.showRetry(SuggestContactsActivity.getListProgress(this.activity))
			SuggestContactsActivity.getScrollListener(this.activity).onLoadFailed()
		}
	}
}
