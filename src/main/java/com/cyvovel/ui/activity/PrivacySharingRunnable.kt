/*
 * RxJava Action that, when run, sends the current state of the allow-to-see-contacts checkbox to
 * ContactsApi, throwing NullPointerException when that lookup yields null.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import io.reactivex.functions.Action
import unnamed.ContactsApi

internal class PrivacySharingRunnable(val activity: PrivacySharingActivity) : Action {

    override fun run() {
        (activity.findCachedViewById(ViewIds.chbAllowToSeeContacts) as AppCompatCheckBox?)?.let { chbShowContacts ->
            ContactsApi.setAllowSeeMyContacts(chbShowContacts.isChecked)
        } ?: throw NullPointerException()
    }
}
