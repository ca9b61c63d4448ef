/*
 * Opens the profile of the user who sent the group invitation, passing the inviter's name and id
 * together with the ContactsGroup instance.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.group.ContactsGroup

internal class GroupInviterProfileClickListener(private val activity: GroupActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ProfileActivity.launch(activity, ContactsGroup.getInstance(),
                activity.group.inviterName(), activity.group.inviterId())
    }
}
