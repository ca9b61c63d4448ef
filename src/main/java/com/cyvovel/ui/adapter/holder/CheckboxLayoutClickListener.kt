/*
 * Flips the holder's checkbox on each click, and that state change then fires the checkbox's
 * change listener.
 */
package com.cyvovel.ui.adapter.holder

import android.view.View

internal class CheckboxLayoutClickListener(private val holder: SelectableViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.checkBox.isChecked = !holder.checkBox.isChecked
    }
}
