/*
 * Click handler for a switcher tab that notifies the listener, highlights the clicked tab and
 * records it as currentItem.
 */
package com.cyvovel.ui.component.fragmentSwitcher

import android.view.View

internal class ItemClickListener(private val switcher: FragmentSwitcherView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast assumes this listener is attached only to FragmentSwitcherItemView children, as
        // setItems does.
        val view = v as FragmentSwitcherItemView
        // The listener runs before currentItem is updated, so during onItemSelected the switcher
        // still reports the previous item.
        switcher.listener?.onItemSelected(view.item)
        FragmentSwitcherView.selectView(switcher, view)
        switcher.currentItem = view.item
    }
}
