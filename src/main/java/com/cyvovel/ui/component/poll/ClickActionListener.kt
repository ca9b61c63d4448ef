/*
 * Turns each click on a view into one call of the given Callback3.
 */
package com.cyvovel.ui.component.poll

import android.view.View

import unnamed.Callback3

internal class ClickActionListener(private val clickAction: Callback3) : View.OnClickListener {
    override fun onClick(view: View?) {
        clickAction.call()
    }
}
