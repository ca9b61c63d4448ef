/*
 * Immutable description of one switcher tab: type key, icon, label, badge counter and an optional
 * click listener.
 */
package com.cyvovel.ui.component.fragmentSwitcher

import android.view.View

data class FragmentSwitcherItem(
        val type: Int,
        val iconResId: Int,
        val label: String,
        val counter: Int,
        val clickListener: View.OnClickListener?
)
