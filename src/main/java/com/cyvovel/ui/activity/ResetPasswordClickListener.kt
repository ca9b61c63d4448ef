/*
 * On click, reads the email field, trims it and passes it to the activity's static requestReset.
 * This class makes no check of its own on the address.
 */
package com.cyvovel.ui.activity

import android.support.design.widget.TextInputEditText
import android.view.View
import com.cyvovel.ViewIds

internal class ResetPasswordClickListener(private val activity: ResetPasswordByEmailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Strips leading and trailing whitespace and control characters
        val email = (activity.findCachedViewById(ViewIds.email) as TextInputEditText?)!!.text.toString().trim { it <= ' ' }
        // An empty or blank field reaches requestReset as an empty string.
        ResetPasswordByEmailActivity.requestReset(activity, email)
    }
}
