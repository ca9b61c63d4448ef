package com.cyvovel.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose subclasses get only the new text, which may be null.
 */
abstract class SimpleTextWatcher : TextWatcher {
    abstract fun onTextChanged(s: String?)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged(s?.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
