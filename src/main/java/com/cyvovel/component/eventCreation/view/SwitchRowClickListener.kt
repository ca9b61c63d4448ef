/*
 * Inverts the SwitchCompat found inside switcherLayout on each click; setting isChecked also fires
 * any checked-change listener attached to that switch.
 */
package com.cyvovel.component.eventCreation.view

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.cyvovel.ViewIds

internal class SwitchRowClickListener(private val switcherLayout: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        switcherLayout.findViewById<SwitchCompat>(ViewIds.switcher).isChecked = !switcherLayout.findViewById<SwitchCompat>(ViewIds.switcher).isChecked
    }
}
