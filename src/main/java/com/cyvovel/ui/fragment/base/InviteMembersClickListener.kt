/*
 * Opens the member invite screen for the fragment's group; a null group throws at the !! on click.
 */
package com.cyvovel.ui.fragment.base

import android.view.View
import com.cyvovel.ui.activity.MembersInviteActivity

internal class InviteMembersClickListener(private val fragment: GroupMembersBaseFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        MembersInviteActivity.startWithGroup(fragment.baseActivity, fragment.getGroup()!!)
    }
}
