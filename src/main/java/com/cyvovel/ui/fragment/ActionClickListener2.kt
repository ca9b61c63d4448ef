/*
 * Click listener that forwards every click to its owner's savePhoneNumber.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class ActionClickListener2(val owner: PhoneNumberSettingsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.savePhoneNumber()
    }
}
