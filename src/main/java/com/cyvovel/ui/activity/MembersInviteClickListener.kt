/*
 * On click, passes the bound item's id to the activity's presenter. The presenter must already be
 * set, or !! throws.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.model.entity.initialization.CommonInitialItem

class MembersInviteClickListener(private val activity: MembersInviteActivity, private val item: CommonInitialItem) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter!!.selectAction(item.id)
    }
}
