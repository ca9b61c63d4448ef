package com.cyvovel.ui.fragment

import android.view.View

import com.cyvovel.application.DataManager

/**
 * context!! throws if the fragment is not attached when the click arrives.
 */
internal class ContextClickListener(private val fragment: NotificationsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        DataManager.Companion.create(fragment.context!!).clearDraft()
    }
}
