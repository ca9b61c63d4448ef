package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView

internal class SuggestRetryListener(private val headerProvider: SuggestHeaderFactory) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shows progress in the contacts view, then reloads contacts from the adapter's result.
        ListProgressView.showProgress(headerProvider.activity.contactsDialog)
        val listAdapter = headerProvider.activity.adapter!!
        headerProvider.activity.loadContacts(listAdapter.createView())
    }

}
