/*
 * A single switcher tab that inflates its layout into itself and fills the icon, label and counter
 * from the given item. The item stays public so click handlers can read it back from the view. The
 * counter view is visible only for a positive count, so zero or negative values hide it.
 */
package com.cyvovel.ui.component.fragmentSwitcher

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible
import com.cyvovel.pro.R

/**
 * The lint suppression applies because the only constructor takes an item, so this view is built
 * in code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class FragmentSwitcherItemView(
        context: Context?,
        val item: FragmentSwitcherItem
) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.itm_fragment_switcher, this, true)
        findViewById<ImageView>(ViewIds.ivIcon).setImageResource(item.iconResId)
        findViewById<TextView>(ViewIds.tvLabel).text = item.label
        val counterView = findViewById<View>(ViewIds.counter)
        counterView.setVisible(item.counter > 0)
    }
}
