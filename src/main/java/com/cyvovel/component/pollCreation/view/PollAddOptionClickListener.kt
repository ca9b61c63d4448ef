package com.cyvovel.component.pollCreation.view

import android.view.View

/**
 * On click it asks the presenter to show the duration picker.
 */
internal class PollAddOptionClickListener(private val activity: PollCreationActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter.showDurationPicker()
    }
}
