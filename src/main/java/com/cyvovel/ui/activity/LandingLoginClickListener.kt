/*
 * Any click on the landing screen's view opens LoginActivity through the activity's
 * launchActivity.
 */
package com.cyvovel.ui.activity

import android.view.View

class LandingLoginClickListener(private val activity: LandingActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.launchActivity(LoginActivity::class.java)
    }
}
