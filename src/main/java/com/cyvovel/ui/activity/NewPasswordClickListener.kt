/*
 * Runs NewPasswordActivity.callOnSave each time the attached view is clicked.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class NewPasswordClickListener(val activity: NewPasswordActivity) : View.OnClickListener {

    override fun onClick(v: View?) = activity.callOnSave()
}
