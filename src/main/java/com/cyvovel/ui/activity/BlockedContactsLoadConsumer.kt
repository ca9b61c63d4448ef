/*
 * Shows the given blocked contacts, hides the full-screen progress bar, then starts loading the
 * first server page (offset 0) so that server data can replace them.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.ProgressBar
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.Contact
import io.reactivex.functions.Consumer

class BlockedContactsLoadConsumer(private val activity: BlockedContactsActivity) : Consumer<List<Contact>> {

    override fun accept(contacts: List<Contact>) {
        BlockedContactsActivity.showContacts(activity, contacts)
        activity.findViewById<ProgressBar>(ViewIds.progress)!!.visibility = View.GONE
        BlockedContactsActivity.loadContacts(activity, 0)
    }

}
