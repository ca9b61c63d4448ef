/*
 * Callback for a text edit by field id. Because the optional oldText comes before newText, callers
 * must pass newText by name to use the default.
 */
package com.cyvovel.component.profile

interface TextChangeListener {
   fun onTextChanged(id: Int, oldText: String? = null, newText: String)
}
