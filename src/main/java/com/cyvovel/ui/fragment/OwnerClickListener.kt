/*
 * Click listener that makes any click submit the owner fragment's password change.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class OwnerClickListener(private val owner: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        owner.submitPasswordChange()
    }
}
