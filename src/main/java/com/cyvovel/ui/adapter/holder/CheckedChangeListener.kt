/*
 * Passes every checked-state change to the holder's optional callback, and does nothing when it is
 * null.
 */
package com.cyvovel.ui.adapter.holder

import android.widget.CompoundButton

internal class CheckedChangeListener(private val holder: SelectableViewHolder) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        holder.callback?.invoke(isChecked)
    }

}
