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
        // Null means the loader got invalid data.
        if (list == null) {
            activity.showGenericErrorMessage(true)
        }
        else {
            val suggestContactsAdapter : SuggestContactsAdapter?
                    = SuggestContactsActivity.getAdapter(activity)
            // Both adapter reads throw if the adapter was never set.
            suggestContactsAdapter!!.setSuggestions(list)
            val adapter0 : SuggestContactsAdapter?
                    = SuggestContactsActivity.getAdapter(activity)
            adapter0!!.notifyDataSetChanged()
            val scrollListener = SuggestContactsActivity.getScrollListener(activity)
            // Report the page size to the scroll listener, then hide the full-screen progress.
            scrollListener.onPageLoaded(list.size)
            val lyt : LinearLayout = activity.findViewById<LinearLayout>(ViewIds.progressView) as LinearLayout
            lyt.visibility = View.GONE
        }
    }
}
