package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView

internal class SuggestRetryListener(private val headerProvider: SuggestHeaderFactory) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shows progress in the contacts view, then loads the page that failed again.
        ListProgressView.showProgress(headerProvider.activity.listProgress)
        val activity = headerProvider.activity
        SuggestContactsActivity.loadSuggestions(activity, SuggestContactsActivity.getScrollListener(activity).scrollY)
    }

}
