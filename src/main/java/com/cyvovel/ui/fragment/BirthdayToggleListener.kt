/*
 * A click listener that flips the fragment's birthday-visibility checkbox from whatever view it is
 * set on; it needs the fragment's view to exist.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import com.cyvovel.ViewIds

internal class BirthdayToggleListener(private val fragment: BirthdayFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.view!!.findViewById<AppCompatCheckBox>(ViewIds.chbAllowSeeMyBirthday).toggle()
    }
}
