package com.cyvovel.ui.activity

import android.view.View

internal class PrivacySharingClickListener(private val activity: PrivacySharingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A click only rebinds the activity's switch listeners.
        activity.bindSwitchListeners()
    }
}
