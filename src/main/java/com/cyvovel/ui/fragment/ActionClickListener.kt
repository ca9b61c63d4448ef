/*
 * A click listener that calls the fragment's submitBirthday on every click.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class ActionClickListener(private val fragment: BirthdayFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.submitBirthday()
    }
}
