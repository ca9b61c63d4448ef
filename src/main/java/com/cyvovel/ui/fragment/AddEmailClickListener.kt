/*
 * Forwards clicks on the add-email button to the fragment's onAddEmailClick.
 */
package com.cyvovel.ui.fragment

import android.view.View

class AddEmailClickListener(private val fragment: AccountEmailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onAddEmailClick()
    }
}
