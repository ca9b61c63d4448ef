/*
 * A click listener that ignores which view was clicked and opens MembersInviteActivity for the
 * page it was built with, started from the given PageActivity.
 */
package com.cyvovel.component.pages.activities

import android.view.View
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.activity.MembersInviteActivity

internal class InviteMembersClickListener(private val activity: PageActivity, private val page: Page) : View.OnClickListener {
    override fun onClick(v: View?) {
        MembersInviteActivity.startWithPage(activity, page)
    }

}
