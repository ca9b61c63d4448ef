/*
 * A tap on the view it is set on saves the fragment's phone number.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class PhoneClickListener(private val fragment: PhoneNumberSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.savePhoneNumber()
    }
}
