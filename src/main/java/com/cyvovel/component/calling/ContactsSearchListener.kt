/*
 * Filters contacts on every change of the search text by passing the text to the ContactsFragment
 * in the container. The cast throws if the container holds anything else.
 */
package com.cyvovel.component.calling

import android.support.v7.widget.SearchView
import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.ContactsFragment

class ContactsSearchListener(val activity: CallCreatingActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        (activity.supportFragmentManager.findFragmentById(R.id.container) as ContactsFragment).filterContacts(newText)
        return true
    }

    override fun onQueryTextSubmit(query :String): Boolean {
        // Returning false leaves submission to the SearchView's default handling.
        return false
    }
}
