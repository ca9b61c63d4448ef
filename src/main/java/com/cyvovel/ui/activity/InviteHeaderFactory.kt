/*
 * Inflates the contact invitation header and makes its share-invite-link row start sharing through
 * ShareInviteLinkListener, which reads the activity back from this factory.
 */
package com.cyvovel.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import unnamed.HeaderFooterAdapter

/**
 * Contact Invitation header provider.
 *
 */
internal class InviteHeaderFactory(val activity: InviteContactsActivity) : HeaderFooterAdapter.HeaderProvider {

    override fun createView(): View {
        // With no parent, the layout root's layout params are not applied and the view comes back
        // unattached.
        val header = LayoutInflater.from(activity).inflate(R.layout.view_contact_invitation_header, null, false)
        val inviteLinkShareLayout = header.findViewById<LinearLayout>(ViewIds.layoutShareInviteLink)
        inviteLinkShareLayout.setOnClickListener(ShareInviteLinkListener(this))
        return header
    }

}
