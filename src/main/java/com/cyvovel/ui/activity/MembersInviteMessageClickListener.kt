/*
 * Forwards a click to the invite presenter with the item's header layout resource.
 */
package com.cyvovel.ui.activity

import android.view.View

import unnamed.InviteInitialData

internal class MembersInviteMessageClickListener(private val activity: MembersInviteActivity, private val item: InviteInitialData) : View.OnClickListener {

    override fun onClick(it: View) {
        // This throws if the presenter is null.
        activity.presenter!!.selectAction(item.headerLayoutRes)
    }
}
