package com.cyvovel.ui.fragment

import android.view.View

internal class InviteClickListener(private val fragment: GroupPermissionFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The whole row toggles its check box.
        fragment.toggleInvite()
    }
}
