/*
 * Click handler that calls ResetPasswordByEmailActivity.openLogin with the held activity on any
 * click.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class ResetPasswordClickListener2(private val activity: ResetPasswordByEmailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ResetPasswordByEmailActivity.openLogin(activity)
    }
}
