package com.cyvovel.component.pollCreation.view

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.cyvovel.ViewIds

/**
 * Toggles the length switch on click
 */
internal class LengthSwitchToggleListener(private val activity: PollCreationActivity) : View.OnClickListener {

    /**
     * Flips whichever SwitchCompat is found under ViewIds.lengthSwitcher, so a click anywhere on
     * the attached view toggles it.
     */
    override fun onClick(view: View) {
        activity.findViewById<SwitchCompat>(ViewIds.lengthSwitcher).toggle()
    }
}
