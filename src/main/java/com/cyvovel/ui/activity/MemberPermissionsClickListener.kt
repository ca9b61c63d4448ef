/*
 * Click listener forwarding every click to the activity's member permissions button handler.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MemberPermissionsClickListener(val activity: MemberPermissionsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onMemberPermissionsButtonClick()
    }
}
