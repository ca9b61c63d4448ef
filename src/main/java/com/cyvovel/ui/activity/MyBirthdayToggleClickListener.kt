/*
 * Forwards a click to the activity's toggleBirthday and does nothing else.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MyBirthdayToggleClickListener(private val activity: MyPermissionsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.toggleBirthday()
    }
}
