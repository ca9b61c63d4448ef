/*
 * Forwards any click to GroupNotificationPreferencesFragment.onEmojiClicked, whichever view was
 * clicked.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class EmojiRowClickListener(private val fragment:GroupNotificationPreferencesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        this.fragment.onEmojiClicked()
    }
}
