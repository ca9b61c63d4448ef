/*
 * When run, it sends the contacts-reshare checkbox's checked state to
 * ContactsApi.setContentReshare.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox

import com.cyvovel.ViewIds

import io.reactivex.functions.Action
import unnamed.ContactsApi

internal class ResharePrivacyCheckRunnable(private val activity: PrivacySharingActivity) : Action {
    override fun run() {
        // A missing checkbox view throws at the !! below.
        val chbAllowReshare = activity.findCachedViewById(ViewIds.chbAllowContactsToReshare) as AppCompatCheckBox?
        ContactsApi.setContentReshare(chbAllowReshare!!.isChecked)
    }
}
