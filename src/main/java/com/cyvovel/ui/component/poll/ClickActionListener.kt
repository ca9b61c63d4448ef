package com.cyvovel.ui.component.poll

import android.view.View

import unnamed.Action

/**
 * Adapts an Action to a click listener; the clicked view is ignored.
 */
internal class ClickActionListener(private val clickAction: Action) : View.OnClickListener {
    override fun onClick(view: View?) {
        clickAction.run()
    }
}
