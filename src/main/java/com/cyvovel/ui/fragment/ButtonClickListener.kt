/*
 * Click handler that tells the group visibility fragment to select the private option.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class ButtonClickListener(private val fragment: GroupVisibilityFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.selectPrivate()
    }

}
