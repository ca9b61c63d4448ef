/*
 * Forwards each text change to the description view's watcher, tagged with this field's id and its
 * key, which may be null.
 */
package com.cyvovel.component.profile

import com.cyvovel.util.TextWatcherAdapter

class DescriptionTextCallback(
        private val view: ProfileDescriptionView,
        private val fieldId: Int,
        private val key: String?) : TextWatcherAdapter() {

    override fun onTextChanged(text: String) {
        view.watcher.onTextChanged(fieldId, key, text)
    }
}
