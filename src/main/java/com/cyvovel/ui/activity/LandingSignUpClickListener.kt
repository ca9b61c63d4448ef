/*
 * Sends a tap on the create-team button to SignUpActivity through LandingActivity.launchActivity.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class LandingSignUpClickListener(private val activity: LandingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.launchActivity(SignUpActivity::class.java)
    }
}
