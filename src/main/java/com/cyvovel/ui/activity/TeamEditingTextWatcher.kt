/*
 * Shows the activity's menu item only while the quote-escaped name is non-empty; clearing the text
 * hides it.
 */
package com.cyvovel.ui.activity

import android.text.TextUtils
import com.cyvovel.util.helpers.text.TextHelper
import com.cyvovel.util.TextWatcherAdapter

class TeamEditingTextWatcher(private val activity: TeamEditingActivity) : TextWatcherAdapter() {
    override fun onTextChanged(string: String) {
        val name = TextHelper.escapeQuotes(string)

        activity.menuItem?.isVisible = !TextUtils.isEmpty(name)
    }

}
