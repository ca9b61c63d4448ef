/*
 * Finishes a suggestion load by hiding the full-screen progress first. A null list then shows the
 * generic error; any other list fills the adapter, refreshes it, and reports the list size to the
 * scroll listener.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.ContactToSuggest
import com.cyvovel.ui.adapter.ContactSuggestionAdapter as SuggestContactsAdapter
import unnamed.ValueConsumer

internal class SuggestContactsResultConsumer(
        private val activity: SuggestContactsActivity
): ValueConsumer<List<Checkable<ContactToSuggest>>?> {
    override fun accept(list : List<Checkable<ContactToSuggest>>?) {
        // The full-screen progress goes on either result, so a failed load shows its error alone.
        activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
        // Null is the failure signal from SuggestContactsLoader; an empty list counts as success
        // and reports a size of 0.
        if (list == null) {
            activity.showGenericErrorMessage(true)
        }
        else {
            val suggestContactsAdapter : SuggestContactsAdapter?
                    = SuggestContactsActivity.getAdapter(activity)
            // The adapter is asserted non-null at both reads, so this throws if it is not set yet.
            suggestContactsAdapter!!.setSuggestions(list)
            val adapter0 : SuggestContactsAdapter?
                    = SuggestContactsActivity.getAdapter(activity)
            adapter0!!.notifyDataSetChanged()
            // The reported size is that of the whole list just set; for example, 25 suggestions
            // report 25.
            val scrollListener = SuggestContactsActivity.getScrollListener(activity)
            // Report the page size to the scroll listener.
            scrollListener.onPageLoaded(list.size)
        }
    }
}
