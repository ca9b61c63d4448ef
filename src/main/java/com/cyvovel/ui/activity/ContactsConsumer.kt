/*
 * Delivers a loaded contact list to UserContactsActivity. It hands the list to the adapter when
 * one exists, hides the progress view, then advances the scroll listener by the list's size.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.Contact

import unnamed.ValueConsumer

internal class ContactsConsumer(private val activity: UserContactsActivity) : ValueConsumer<List<Contact>> {
    override fun accept(contacts: List<Contact>?) {
        activity.adapter?.setContacts(contacts)
        activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
        activity.scrollListener.addScrollDelta(contacts!!.size)
    }
}
