package com.cyvovel.component.pollCreation.view

import android.widget.CompoundButton

/**
 * Passes the switch's new checked state to the presenter's setLengthEnabled.
 */
internal class PollSwitchCheckListener(private val activity: PollCreationActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        activity.presenter.setLengthEnabled(checked)
    }
}
