/*
 * Puts a loaded contact suggestion list on the invite screen's adapter, then redraws the whole
 * list with notifyDataSetChanged, so it belongs on the main thread.
 */
package com.cyvovel.ui.activity

import unnamed.ContactSuggestionList
import io.reactivex.functions.Consumer

internal class InviteContactsConsumer(private val wrapper: InviteContactsQueryListener) : Consumer<ContactSuggestionList> {

    override fun accept(viewContacts: ContactSuggestionList) {
        val adapter =
            wrapper.activity.adapter
        adapter.viewContacts = viewContacts
        wrapper.activity.adapter
            .notifyDataSetChanged()
    }
}
