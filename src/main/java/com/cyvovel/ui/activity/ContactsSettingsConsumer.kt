/*
 * Applies a contacts-settings API response to the settings screen. On success it sets three
 * switches, two from the returned settings and one from whether contacts can be imported, and
 * attaches the activity as their change listener. On failure it shows a generic error, and in both
 * cases the progress view is hidden.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.ContactsSettings
import unnamed.ApiResponse
import unnamed.ContactInvitationHelper
import unnamed.ValueConsumer

internal class ContactsSettingsConsumer(private val activity: ContactsSettingsActivity) : ValueConsumer<ApiResponse<out Any>> {
    override fun accept(response: ApiResponse<out Any>) {
        if (response.isSuccessful) {
            // The cast assumes a successful response carries ContactsSettings. Each switch gets
            // its checked state before its listener is attached, so setting the starting value
            // does not call the activity's change handler.
            val settings = response.data() as ContactsSettings
            (activity.findCachedViewById(ViewIds.swAddAutomatically) as SwitchCompat?)!!.isChecked = settings.isAutoAddContacts
            (activity.findCachedViewById(ViewIds.swAddAutomatically) as SwitchCompat?)!!.setOnCheckedChangeListener(activity)
            (activity.findCachedViewById(ViewIds.swUsePhoneContacts) as SwitchCompat?)!!.isChecked = ContactInvitationHelper.canImportContacts(activity)
            (activity.findCachedViewById(ViewIds.swUsePhoneContacts) as SwitchCompat?)!!.setOnCheckedChangeListener(activity)
            (activity.findCachedViewById(ViewIds.swAllowMeweMembersToFindMe) as SwitchCompat?)!!.isChecked = settings.isPublicProfileActive
            (activity.findCachedViewById(ViewIds.swAllowMeweMembersToFindMe) as SwitchCompat?)!!.setOnCheckedChangeListener(activity)
        } else {
            // The switches keep their layout defaults and get no listener here.
            activity.showGenericError()
        }
        (activity.findCachedViewById(ViewIds.progressView) as LinearLayout?)!!.visibility = View.GONE
    }
}
