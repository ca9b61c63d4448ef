package com.cyvovel.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands each change on as the whole new text; subclasses override
 * onTextChanged(String).
 */
open class TextWatcherAdapter : TextWatcher {
    open fun onTextChanged(text: String) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onTextChanged(s.toString())
    }

    override fun afterTextChanged(s: Editable) {
    }
}
