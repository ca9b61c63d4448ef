/*
 * Forwards each text change in a status field to the status view's watcher, with the field's id
 * and a null key.
 */
package com.cyvovel.component.profile

import com.cyvovel.util.TextWatcherAdapter

class ProfileStatusTextCallback(private val statusView: ProfileStatusView,
                                private val messageId: Int) : TextWatcherAdapter() {

    override fun onTextChanged(text: String) {
        statusView.watcher.onTextChanged(messageId, null, text)
    }
}
